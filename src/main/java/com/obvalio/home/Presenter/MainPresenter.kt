/*
 * Connects the main screen's view to the shared base presenter without adding any behaviour of its
 * own.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.home.Presenter.Interface.IMainPresenter
import com.obvalio.provider.MBase.MBase.MBasePresenter

class MainPresenter(impl: BaseImpl) : MBasePresenter(impl), IMainPresenter {

}
