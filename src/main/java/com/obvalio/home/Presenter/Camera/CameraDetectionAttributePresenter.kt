/*
 * Only casts the view to CameraDetectionAttributeImpl, which throws at construction for any other
 * impl; it sends no requests.
 */
package com.obvalio.home.Presenter.Camera

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.home.UI.Camera.Impl.CameraDetectionAttributeImpl
import com.obvalio.provider.MBase.MBase.MBasePresenter

class CameraDetectionAttributePresenter(impl: BaseImpl) : MBasePresenter(impl) {

    var mICameraSensitivityImpl = getBaseImpl() as CameraDetectionAttributeImpl
}
