/*
 * Inflates the station SD layout, builds a StationSDImpl and a StationSDPresenter that takes it,
 * then calls the impl's init.
 */
package com.calnobex.ipc.mycenter.UI.Station

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Station.impl.StationSDImpl
import com.calnobex.ipc.mycenter.presenter.station.StationSDPresenter

class StationSDActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_station_sd)
    }

    override fun init() {
        setMImpl(StationSDImpl(this, this, false))
        // Must follow setMImpl, because the presenter gets the impl by casting the mImpl field.
        setMPresenter(StationSDPresenter(mImpl as StationSDImpl))
        mImpl!!.init()
    }
}
