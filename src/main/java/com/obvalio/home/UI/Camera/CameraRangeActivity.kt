/*
 * Sets up the range screen with an impl, a presenter wrapping it, and a call to initView.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.impl.CameraRangeImpl
import com.obvalio.home.presenter.camera.CameraRangePresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class CameraRangeActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_camera_range)
    }

    override fun init() {
        // This is the only screen in this group that passes true as the impl's third argument; all
        // the others pass false.
        mImpl = CameraRangeImpl(this, this,true)
        mPresenter = CameraRangePresenter(mImpl as CameraRangeImpl)
        mImpl!!.initView()
    }
}
