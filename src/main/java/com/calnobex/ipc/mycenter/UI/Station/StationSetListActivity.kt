/*
 * Inflates the station set list layout, builds a StationSetListImpl and a StationSetListPresenter
 * around it, then runs the impl's init.
 */
package com.calnobex.ipc.mycenter.UI.Station

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Station.impl.StationSetListImpl
import com.calnobex.ipc.mycenter.presenter.station.StationSetListPresenter

class StationSetListActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_station_set_list)
    }


    override fun init() {
        // This is the only station activity in this set that passes true as the third argument;
        // the others pass false.
        setMImpl(StationSetListImpl(this, this, true))
        // The cast relies on setMImpl having just stored this impl in mImpl.
        setMPresenter(StationSetListPresenter(mImpl as StationSetListImpl))
        mImpl!!.init()

    }
}
