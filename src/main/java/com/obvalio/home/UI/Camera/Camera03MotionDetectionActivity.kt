package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.Camera03MotionDetectionImpl
import com.obvalio.home.Presenter.Camera.Camera03MotionDetectionPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

/**
 * Screen built by the base activity: initLayout sets the view, then initPresenter binds the Impl
 * and Camera03MotionDetectionPresenter to it.
 */
class Camera03MotionDetectionActivity : MBaseNormalActivity(){


    override fun initLayout() {
        setContentView(R.layout.home_activity_camera03_motiondetection)
    }

    override fun initPresenter() {
        mImpl = Camera03MotionDetectionImpl(this, this, false)
        // The presenter gets the same Impl held in mImpl, so both sides act on one view instance.
        mPresenter = Camera03MotionDetectionPresenter(mImpl as Camera03MotionDetectionImpl)
        (mImpl as Camera03MotionDetectionImpl).initView()
    }
}
