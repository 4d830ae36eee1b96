/*
 * Presenter for camera sensitivity with no behavior beyond MBasePresenter.
 */
package com.obvalio.home.presenter.camera

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.provider.MBase.MBase.MBasePresenter

class CameraSensitivityPresenter(impl: BaseImpl) : MBasePresenter(impl) {}
