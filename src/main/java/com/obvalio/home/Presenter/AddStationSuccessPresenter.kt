/*
 * Holds the view cast to AddStationSuccessImpl and issues no requests; any other BaseImpl type
 * fails the cast at construction.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.home.UI.Impl.AddStationSuccessImpl
import com.obvalio.provider.MBase.MBase.MBasePresenter

class AddStationSuccessPresenter(impl: BaseImpl) : MBasePresenter(impl) {

    private val addStationSuccessImpl = impl as AddStationSuccessImpl

}
