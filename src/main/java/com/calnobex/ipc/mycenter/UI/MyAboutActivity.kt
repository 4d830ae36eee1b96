/*
 * About screen: inflates its layout and delegates setup to a MyAboutImpl and its presenter.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyAboutImpl
import com.calnobex.ipc.mycenter.presenter.MyAboutPresenter

/**
 *  关于页面
 *
 */
class MyAboutActivity : MBaseNormalActivity() {

    override fun setContentView() {
        // Resolves to the Activity overload taking a layout id, not back to this method.
        setContentView(R.layout.mycenter_activity_my_about);
    }

    override fun init() {
        mImpl = MyAboutImpl(this,this,true);
        mPresenter = MyAboutPresenter(mImpl as MyAboutImpl);

        mImpl!!.init();
    }

}
