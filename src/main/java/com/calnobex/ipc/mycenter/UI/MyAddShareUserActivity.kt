/*
 * Screen for adding a share user; inflates its layout, then builds a MyAddShareUserImpl and its
 * presenter before starting the impl.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyAddShareUserImpl
import com.calnobex.ipc.mycenter.presenter.MyAddShareUserPresenter

/**
 *  MyAddShareUserActivity
 *
 */
class MyAddShareUserActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_my_add_share_user);
    }

    override fun init() {
        mImpl = MyAddShareUserImpl(this,this,false);
        mPresenter = MyAddShareUserPresenter(mImpl as MyAddShareUserImpl);

        // Runs last, once the presenter wrapping this impl exists.
        mImpl!!.init();
    }


}
