/*
 * Shows the station binding screen. Its work happens in a BindStationImpl that is paired with a
 * BindStationPresenter.
 */
package com.obvalio.home.UI

import com.obvalio.home.R
import com.obvalio.home.UI.Impl.BindStationImpl
import com.obvalio.home.presenter.BindStationPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class BindStationActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_bind_station)
    }

    override fun init() {
        // The impl is cast to its concrete type so the presenter can take it. The presenter is
        // built before mImpl.init() runs.
        mImpl = BindStationImpl(this,this,true)
        mPresenter = BindStationPresenter(mImpl as BindStationImpl)
        mImpl!!.init()
    }

}
