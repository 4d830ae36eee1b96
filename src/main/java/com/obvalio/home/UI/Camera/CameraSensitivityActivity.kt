/*
 * Sets up the sensitivity screen. After the layout is set, it makes a CameraSensitivityImpl and a
 * presenter around it, then calls initData on the impl.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.CameraSensitivityImpl
import com.obvalio.home.presenter.camera.CameraSensitivityPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class CameraSensitivityActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_camera_sensitivity)
    }

    override fun init() {
        // The presenter and the initData call both reach the impl through a cast of mImpl, which
        // holds this type because of this assignment.
        mImpl = CameraSensitivityImpl(this,this,false)
        mPresenter = CameraSensitivityPresenter(mImpl as CameraSensitivityImpl)
        (mImpl as CameraSensitivityImpl).initData()
    }
}
