/*
 * Sets up the image rote screen in a fixed order: the layout, then an impl, then a presenter
 * around the impl, and finally initData on the impl.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.CameraImageRoteImpl
import com.obvalio.home.presenter.camera.CameraImageRotePresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class CameraImageRoteActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_camera_image_rote)
    }

    override fun init() {
        mImpl = CameraImageRoteImpl(this,this,false)
        // The cast succeeds because mImpl was assigned a CameraImageRoteImpl on the line above.
        mPresenter = CameraImageRotePresenter(mImpl as CameraImageRoteImpl)
        (mImpl as CameraImageRoteImpl).initData()
    }
}
