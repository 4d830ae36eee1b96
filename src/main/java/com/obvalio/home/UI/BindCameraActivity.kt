/*
 * Shows the camera binding screen. Its work happens in a BindCameraImpl that is paired with a
 * BindCameraPresenter.
 */
package com.obvalio.home.UI

import com.obvalio.home.R
import com.obvalio.home.UI.Impl.BindCameraImpl
import com.obvalio.home.presenter.BindCameraPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class BindCameraActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_bind_camera)
    }

    override fun init() {
        // The impl is cast to its concrete type so the presenter can take it. The presenter is
        // built before mImpl.init() runs.
        mImpl = BindCameraImpl(this,this,true)
        mPresenter = BindCameraPresenter(mImpl as BindCameraImpl)
        mImpl!!.init()
    }

}
