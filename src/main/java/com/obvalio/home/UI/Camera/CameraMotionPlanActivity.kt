/*
 * Opens the motion plan screen. It creates a CameraMotionPlanImpl and a presenter that wraps it,
 * then calls the impl's init.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.impl.CameraMotionPlanImpl
import com.obvalio.home.presenter.camera.CameraMotionPlanPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class CameraMotionPlanActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_camera_motion_plan)
    }

    override fun init() {
        mImpl = CameraMotionPlanImpl(this,this,false)
        mPresenter = CameraMotionPlanPresenter(mImpl as CameraMotionPlanImpl)
        // init runs last, after the presenter has been created.
        mImpl!!.init()
    }
}
