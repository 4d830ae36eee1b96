/*
 * Adds no members; all behavior comes from MBasePresenter with the given impl.
 */
package com.obvalio.home.Presenter.Camera

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.provider.MBase.MBase.MBasePresenter

class Camera04NightVisionPresenter(impl: BaseImpl) : MBasePresenter(impl)
