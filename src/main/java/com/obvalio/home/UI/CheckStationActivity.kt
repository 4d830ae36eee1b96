/*
 * Shows the station check screen. Its work happens in a CheckStationImpl that is paired with a
 * CheckStationPresenter.
 */
package com.obvalio.home.UI

import com.obvalio.home.R
import com.obvalio.home.UI.Impl.CheckStationImpl
import com.obvalio.home.presenter.CheckStationPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class CheckStationActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_check_station)
    }

    override fun init() {
        // The impl is cast to its concrete type so the presenter can take it. The presenter is
        // built before mImpl.init() runs.
        mImpl = CheckStationImpl(this,this,true)
        mPresenter = CheckStationPresenter(mImpl as CheckStationImpl)
        mImpl!!.init()
    }

}
