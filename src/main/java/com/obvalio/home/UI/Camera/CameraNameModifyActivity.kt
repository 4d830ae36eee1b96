/*
 * Sets up the name modify screen. It applies the layout, builds an impl and its presenter, and
 * then initView prepares the views.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.CameraNameModifyImpl
import com.obvalio.home.presenter.camera.CameraNameModifyPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class CameraNameModifyActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_camera_name_modify)
    }

    override fun init() {
        mImpl = CameraNameModifyImpl(this, this,false)
        mPresenter = CameraNameModifyPresenter(mImpl as CameraNameModifyImpl)
        // mImpl!! cannot fail here, because mImpl was assigned two lines earlier.
        mImpl!!.initView()
    }
}
