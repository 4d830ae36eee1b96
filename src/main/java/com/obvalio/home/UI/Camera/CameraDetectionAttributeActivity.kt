/*
 * Shows the detection attribute screen. After setting the layout, the activity builds an impl for
 * itself and a presenter that wraps that impl. Only then does it ask the impl to set up its views.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.CameraDetectionAttributeImpl
import com.obvalio.home.Presenter.Camera.CameraDetectionAttributePresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class CameraDetectionAttributeActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_camera_detection_attribute)
    }

    override fun init() {
        mImpl = CameraDetectionAttributeImpl(this,this,false)
        mPresenter = CameraDetectionAttributePresenter(mImpl as CameraDetectionAttributeImpl)
        (mImpl as CameraDetectionAttributeImpl).initView()
    }

}
