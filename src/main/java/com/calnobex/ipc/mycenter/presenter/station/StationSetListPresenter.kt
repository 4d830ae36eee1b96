/*
 * Binds a presenter to its view through MBasePresenter, adding no members.
 */
package com.calnobex.ipc.mycenter.presenter.station

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.provider.MBase.MBase.MBasePresenter

class StationSetListPresenter(impl: BaseImpl) : MBasePresenter(impl) {

}
