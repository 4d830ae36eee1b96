/*
 * Shows the camera check screen. Its work happens in a CheckCameraImpl that is paired with a
 * CheckCameraPresenter.
 */
package com.obvalio.home.UI

import com.obvalio.home.R
import com.obvalio.home.UI.Impl.CheckCameraImpl
import com.obvalio.home.presenter.CheckCameraPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class CheckCameraActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_check_camera)
    }

    override fun init() {
        // The impl is cast to its concrete type so the presenter can take it. The presenter is
        // built before mImpl.init() runs.
        mImpl = CheckCameraImpl(this,this,true)
        mPresenter = CheckCameraPresenter(mImpl as CheckCameraImpl)
        mImpl!!.init()
    }

}
