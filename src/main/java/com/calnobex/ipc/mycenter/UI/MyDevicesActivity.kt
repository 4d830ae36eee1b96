/*
 * My devices screen: inflates its layout and passes setup to a MyDevicesImpl and its presenter.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyDevicesImpl
import com.calnobex.ipc.mycenter.presenter.MyDevicesPresenter

/**
 *  我的设备
 *
 */
class MyDevicesActivity : MBaseNormalActivity() {

    override fun setContentView() {
        // Calls the Activity overload taking a layout id, so this no-argument hook does not
        // recurse.
        setContentView(R.layout.mycenter_activity_my_devices);
    }

    override fun init() {
        mImpl = MyDevicesImpl(this,this,true);
        mPresenter = MyDevicesPresenter(mImpl as MyDevicesImpl);

        mImpl!!.init();
    }
}
