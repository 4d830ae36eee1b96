/*
 * Change-password screen: inflates its layout, then builds a MyPersionChangePwImpl and presenter
 * and starts the impl.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyPersionChangePwImpl
import com.calnobex.ipc.mycenter.presenter.MyPersionChangePwPresenter

/**
 *  修改密码
 *
 */
class MyPersionChangePwActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_my_persion_change_pw);
    }

    override fun init() {
        mImpl = MyPersionChangePwImpl(this,this,false);
        // The cast matches the type assigned on the line above, so it cannot throw; the presenter
        // exists before init runs.
        mPresenter = MyPersionChangePwPresenter(mImpl as MyPersionChangePwImpl);

        mImpl!!.init();
    }


}
