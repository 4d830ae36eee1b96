/*
 * Shows the device info screen: it inflates the layout, builds a DeviceInfoImpl, passes it to a
 * DeviceInfoPresenter and only then calls the impl's init.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.DeviceInfoImpl
import com.obvalio.home.presenter.camera.DeviceInfoPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class DeviceInfoActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.home_activity_device_info)
    }

    override fun init() {
        mImpl = DeviceInfoImpl(this, this, false)
        mPresenter = DeviceInfoPresenter(mImpl as DeviceInfoImpl)
        (mImpl as DeviceInfoImpl).init()
    }

}
