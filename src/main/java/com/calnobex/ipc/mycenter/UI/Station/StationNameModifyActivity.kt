/*
 * Inflates the station name modify layout, builds a StationNameModifyImpl and a
 * StationNameModifyPresenter that takes it, then starts the impl.
 */
package com.calnobex.ipc.mycenter.UI.Station

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Station.impl.StationNameModifyImpl
import com.calnobex.ipc.mycenter.presenter.station.StationNameModifyPresenter

class StationNameModifyActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_station_name_modify)
    }

    override fun init() {
        setMImpl(StationNameModifyImpl(this, this, false))
        // The presenter reads the impl back from mImpl, so setMImpl must run first. The cast
        // throws if the field is empty or holds another type.
        setMPresenter(StationNameModifyPresenter(mImpl as StationNameModifyImpl))
        mImpl!!.init()
    }
}
