/*
 * Shows the detection sensitivity screen by setting its layout, then wiring up an impl and a
 * presenter built around it.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.CameraDetectionSensitivityImpl
import com.obvalio.home.presenter.camera.CameraDetectionSensitivityPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class CameraDetectionSensitivityActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_camera_detection_sensitivity)
    }

    override fun init() {
        mImpl = CameraDetectionSensitivityImpl(this,this,false)
        // The presenter is created around the impl before initView runs, so it already exists by
        // the time view setup happens.
        mPresenter = CameraDetectionSensitivityPresenter(mImpl as CameraDetectionSensitivityImpl)
        (mImpl as CameraDetectionSensitivityImpl).initView()
    }
}
