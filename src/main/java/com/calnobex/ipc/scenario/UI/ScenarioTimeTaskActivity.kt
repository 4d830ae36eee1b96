/*
 * Screen for timed scenario tasks. init creates the ScenarioTimeTaskImpl view, wires a
 * ScenarioTimeTaskPresenter to it and calls the view's init last, so the presenter is ready first.
 */
package com.calnobex.ipc.scenario.UI

import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.scenario.R
import com.calnobex.ipc.scenario.UI.Impl.ScenarioTimeTaskImpl
import com.calnobex.ipc.scenario.presenter.ScenarioTimeTaskPresenter

class ScenarioTimeTaskActivity : MBaseNormalActivity(){

    override fun setContentView() {
        setContentView(R.layout.scenario_activity_timetask)
    }

    override fun init() {
        mImpl = ScenarioTimeTaskImpl(this,this,false)
        mPresenter = ScenarioTimeTaskPresenter(mImpl as ScenarioTimeTaskImpl)


        (mImpl as ScenarioTimeTaskImpl).init()
    }
}
