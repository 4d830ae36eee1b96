/*
 * Binds a view implementation to MBasePresenter without adding any behavior of its own.
 */
package com.obvalio.home.presenter.camera

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.provider.MBase.MBase.MBasePresenter

class CameraDetectionSensitivityPresenter(impl: BaseImpl) : MBasePresenter(impl) {

}
