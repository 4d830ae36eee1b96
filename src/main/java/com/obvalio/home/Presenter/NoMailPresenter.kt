/*
 * Connects the no-mail screen's view to the shared base presenter, adding no behaviour of its own.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.home.Presenter.Interface.INoMailPresenter
import com.obvalio.provider.MBase.MBase.MBasePresenter

class NoMailPresenter(impl: BaseImpl) : MBasePresenter(impl), INoMailPresenter {
}
