/*
 * Opens the manual station SN input screen by building a ManualInputStationSnImpl and handing it
 * to a presenter made from it.
 */
package com.obvalio.home.UI

import com.obvalio.home.R
import com.obvalio.home.UI.Impl.ManualInputStationSnImpl
import com.obvalio.home.presenter.ManualInputStationSnPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class ManualnputStationSnActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.home_activity_manualinput_station_sn)
    }

    override fun init() {
        // Created before the presenter, which takes it in its constructor, and initialised only
        // after both exist.
        mImpl = ManualInputStationSnImpl(this, this, true)
        mPresenter = ManualInputStationSnPresenter(mImpl as ManualInputStationSnImpl)
        mImpl!!.init()
    }
}
