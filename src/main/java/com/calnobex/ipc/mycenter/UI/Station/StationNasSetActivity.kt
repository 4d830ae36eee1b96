/*
 * Inflates the NAS settings layout, builds a StationNasSetImpl and a StationNasSetPresenter around
 * it, then calls the impl's init.
 */
package com.calnobex.ipc.mycenter.UI.Station

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Station.impl.StationNasSetImpl
import com.calnobex.ipc.mycenter.presenter.station.StationNasSetPresenter

class StationNasSetActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_station_nas_set)
    }

    override fun init() {
        setMImpl(StationNasSetImpl(this, this, false))
        // The cast reads back the impl set on the line above. Swapping the two calls would make it
        // fail.
        setMPresenter(StationNasSetPresenter(mImpl as StationNasSetImpl))
        mImpl!!.init()
    }
}
