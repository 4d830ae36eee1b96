/*
 * Inflates the station set layout, then pairs a StationSetImpl with a StationSetPresenter built on
 * it and starts the impl.
 */
package com.calnobex.ipc.mycenter.UI.Station

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Station.impl.StationSetImpl
import com.calnobex.ipc.mycenter.presenter.station.StationSetPresenter

class StationSetActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_station_set)
    }

    override fun init() {
        setMImpl(StationSetImpl(this, this, false))
        // mImpl is read back and cast here, so the impl must already be stored by the line above.
        setMPresenter(StationSetPresenter(mImpl as StationSetImpl))
        mImpl!!.init()
    }
}
