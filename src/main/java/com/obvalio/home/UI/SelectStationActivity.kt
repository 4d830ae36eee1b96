/*
 * Shows the station-selection layout and wires a SelectStationImpl, created with true as its third
 * argument, to an AddDevicePresenter before calling the impl's init.
 */
package com.obvalio.home.UI

import com.obvalio.home.R
import com.obvalio.home.UI.Impl.SelectStationImpl
import com.obvalio.home.presenter.AddDevicePresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class SelectStationActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_select_station)
    }

    override fun init() {
        mImpl = SelectStationImpl(this,this, true)
        mPresenter = AddDevicePresenter(mImpl as SelectStationImpl)
        mImpl!!.init()
    }
}
