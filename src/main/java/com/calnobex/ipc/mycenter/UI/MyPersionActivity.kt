/*
 * Personal centre screen: inflates its layout and delegates setup to a MyPersionImpl, wrapped by a
 * presenter built before the impl's init.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyPersionImpl
import com.calnobex.ipc.mycenter.presenter.MyPersionPresenter

/**
 *  我的
 *
 */
class MyPersionActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_my_persion);
    }

    override fun init() {
        mImpl = MyPersionImpl(this,this,true);
        mPresenter = MyPersionPresenter(mImpl as MyPersionImpl);

        // Must follow both assignments; with mImpl unset the assertion would throw.
        mImpl!!.init();
    }


}
