/*
 * Detail screen for a scenario mode. init creates the ScenarioModeDetailImpl view, attaches a
 * ScenarioModeDetailPresenter to it and then calls the view's init, so the presenter exists before
 * the view starts.
 */
package com.calnobex.ipc.scenario.UI

import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.scenario.R
import com.calnobex.ipc.scenario.UI.Impl.ScenarioModeDetailImpl
import com.calnobex.ipc.scenario.presenter.ScenarioModeDetailPresenter

class ScenarioModeDetailActivity : MBaseNormalActivity(){

    override fun setContentView() {
        setContentView(R.layout.scenario_activity_mode_detail)
    }

    override fun init() {
        mImpl = ScenarioModeDetailImpl(this,this,false)
        mPresenter = ScenarioModeDetailPresenter(mImpl as ScenarioModeDetailImpl)


        (mImpl as ScenarioModeDetailImpl).init()
    }
}
