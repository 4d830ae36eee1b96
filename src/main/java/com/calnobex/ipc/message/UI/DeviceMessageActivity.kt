/*
 * Opens the device message screen with its layout, then creates a DeviceMessageImpl, wraps it in a
 * DeviceMessagePresenter, and calls init on the impl only after the presenter exists.
 */
package com.calnobex.ipc.message.UI

import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.message.R
import com.calnobex.ipc.message.UI.Impl.DeviceMessageImpl
import com.calnobex.ipc.message.presenter2.DeviceMessagePresenter

class DeviceMessageActivity : MBaseNormalActivity() {
    override fun initLayout() {
        setContentView(R.layout.activity_device_message)
    }

    override fun initPresenter() {
        mImpl = DeviceMessageImpl(this, this, false)
        mPresenter = DeviceMessagePresenter(mImpl as DeviceMessageImpl)
        mImpl!!.init()
    }
}
