/*
 * Inflates the record time layout, creates a StationRecordTimeImpl, builds a
 * StationRecordTimePresenter on it, and then starts the impl.
 */
package com.calnobex.ipc.mycenter.UI.Station

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Station.impl.StationRecordTimeImpl
import com.calnobex.ipc.mycenter.presenter.station.StationRecordTimePresenter

class StationRecordTimeActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_station_record_time)
    }

    override fun init() {
        setMImpl(StationRecordTimeImpl(this, this, false))
        setMPresenter(StationRecordTimePresenter(mImpl as StationRecordTimeImpl))
        // Runs last, after both the impl and the presenter are set. The `!!` throws if setMImpl
        // left mImpl null.
        mImpl!!.init()
    }
}
