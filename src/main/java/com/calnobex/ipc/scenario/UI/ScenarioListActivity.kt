/*
 * Screen listing scenarios. init builds the ScenarioListImpl view, attaches a
 * ScenarioListPresenter to it and then runs the view's init, in that order, so the presenter is in
 * place first.
 */
package com.calnobex.ipc.scenario.UI

import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.scenario.R
import com.calnobex.ipc.scenario.UI.Impl.ScenarioListImpl
import com.calnobex.ipc.scenario.presenter.ScenarioListPresenter

class ScenarioListActivity : MBaseNormalActivity(){

    override fun setContentView() {
        setContentView(R.layout.scenario_activity_list)
    }

    override fun init() {
        mImpl = ScenarioListImpl(this,this,false)
        mPresenter = ScenarioListPresenter(mImpl as ScenarioListImpl)


        (mImpl as ScenarioListImpl).init()
    }
}
