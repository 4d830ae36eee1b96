/*
 * Shows the camera settings screen by inflating its layout, then building a CameraSetImpl, handing
 * it to a CameraSetPresenter and starting the impl only after both are assigned.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.impl.CameraSetImpl
import com.obvalio.home.presenter.camera.CameraSetPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class CameraSetActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.home_activity_camera_set)
    }

    override fun init() {
        mImpl = CameraSetImpl(this, this, false)
        mPresenter = CameraSetPresenter(mImpl as CameraSetImpl)
        (mImpl as CameraSetImpl).startInit()
    }

}
