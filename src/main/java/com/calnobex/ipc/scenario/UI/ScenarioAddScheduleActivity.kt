/*
 * Screen for adding a schedule. init creates the ScenarioAddScheduleImpl view, attaches a
 * ScenarioAddSchedulePresenter to it and only then calls the view's init, so the presenter already
 * exists when the view starts.
 */
package com.calnobex.ipc.scenario.UI

import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.scenario.R
import com.calnobex.ipc.scenario.UI.schedule.ScenarioAddScheduleImpl
import com.calnobex.ipc.scenario.presenter.ScenarioAddSchedulePresenter

class ScenarioAddScheduleActivity : MBaseNormalActivity(){

    override fun setContentView() {
        setContentView(R.layout.scenario_activity_add_schedule)
    }

    override fun init() {
        mImpl = ScenarioAddScheduleImpl(this,this,false)
        mPresenter = ScenarioAddSchedulePresenter(mImpl as ScenarioAddScheduleImpl)


        (mImpl as ScenarioAddScheduleImpl).init()
    }
}
