/*
 * Shows the device update screen: it inflates the layout, creates a DeviceUpdateImpl, wraps it in
 * a DeviceUpdatePresenter and calls the impl's init only after both exist.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.impl.DeviceUpdateImpl
import com.obvalio.home.presenter.camera.DeviceUpdatePresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class DeviceUpdateActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.home_activity_device_update)
    }

    override fun init() {
        mImpl = DeviceUpdateImpl(this, this, false)
        mPresenter = DeviceUpdatePresenter(mImpl as DeviceUpdateImpl)
        (mImpl as DeviceUpdateImpl).init()
    }
}
