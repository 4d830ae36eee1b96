/*
 * Preview step of the add-camera flow. It pairs an AddCameraPreviewVideoImpl with a
 * LiveViewVideoPresenter, which is built from mImpl, and calls init() once both are set.
 */
package com.obvalio.home.UI

import com.obvalio.home.R
import com.obvalio.home.UI.Impl.AddCameraPreviewVideoImpl
import com.obvalio.home.presenter.LiveViewVideoPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class AddCameraPreviewVideoActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.home_activity_add_camera_preview_video)
    }

    override fun init() {
        setMImpl(AddCameraPreviewVideoImpl(this, this, true))
        setMPresenter(LiveViewVideoPresenter(mImpl as AddCameraPreviewVideoImpl))
        mImpl!!.init()
    }
}
