/*
 * Inflates the station NAS layout, then pairs a StationNasImpl with a StationNasPresenter built on
 * it and starts the impl.
 */
package com.calnobex.ipc.mycenter.UI.Station

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Station.impl.StationNasImpl
import com.calnobex.ipc.mycenter.presenter.station.StationNasPresenter

class StationNasActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_station_nas)
    }

    override fun init() {
        setMImpl(StationNasImpl(this, this, false))
        // Depends on setMImpl having just stored the impl. Reordering these calls makes the cast
        // fail.
        setMPresenter(StationNasPresenter(mImpl as StationNasImpl))
        mImpl!!.init()
    }
}
