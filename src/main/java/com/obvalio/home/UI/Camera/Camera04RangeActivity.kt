/*
 * Range screen for the 04 camera, using the camera_range layout and CameraRangePresenter from the
 * lowercase presenter.camera package.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.Camera04RangeImpl
import com.obvalio.home.presenter.camera.CameraRangePresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class Camera04RangeActivity : MBaseNormalActivity() {


    override fun initLayout() {
        setContentView(R.layout.home_activity_camera_range)
    }

    override fun initPresenter() {
        // Unlike every other screen here, the third constructor argument is true.
        mImpl = Camera04RangeImpl(this, this, true)
        mPresenter = CameraRangePresenter(mImpl as Camera04RangeImpl)
        // mImpl is nullable, hence !!; initView is reached through its declared type with no cast.
        mImpl!!.initView()
    }
}
