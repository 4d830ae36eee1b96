/*
 * Add-device screen. It pairs an AddDeviceImpl with an AddDevicePresenter built from mImpl, then
 * calls init() once both are set.
 */
package com.obvalio.home.UI

import com.obvalio.home.R
import com.obvalio.home.UI.Impl.AddDeviceImpl
import com.obvalio.home.presenter.AddDevicePresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class AddDeviceActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.home_activity_add_device)
    }

    override fun init() {
        setMImpl(AddDeviceImpl(this, this, true))
        setMPresenter(AddDevicePresenter(mImpl as AddDeviceImpl))
        mImpl!!.init()
    }

}
