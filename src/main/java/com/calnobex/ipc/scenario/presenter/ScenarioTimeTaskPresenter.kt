/*
 * A presenter bound to a BaseImpl that adds nothing to MBasePresenter.
 */
package com.calnobex.ipc.scenario.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.provider.MBase.MBase.MBasePresenter

class ScenarioTimeTaskPresenter(impl: BaseImpl) : MBasePresenter(impl)
