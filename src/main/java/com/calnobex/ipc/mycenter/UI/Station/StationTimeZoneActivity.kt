/*
 * Shows the station time-zone screen by loading its layout, creating the impl, giving it a
 * presenter, and only then starting the impl.
 */
package com.calnobex.ipc.mycenter.UI.Station

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Station.impl.StationTimeZoneImpl
import com.calnobex.ipc.mycenter.presenter.station.StationTimeZonePresenter

class StationTimeZoneActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_station_time_zone)
    }

    override fun init() {
        mImpl = StationTimeZoneImpl(this, this, false)
        val timeZoneImpl = mImpl as StationTimeZoneImpl
        // The presenter is built from the impl, so the impl must exist first, and init runs last,
        // once both are wired.
        mPresenter = StationTimeZonePresenter(timeZoneImpl)
        mImpl!!.init()
    }
}
