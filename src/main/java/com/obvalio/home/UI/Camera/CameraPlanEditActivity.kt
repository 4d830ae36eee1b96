/*
 * Sets up the plan edit screen by building an impl and a presenter around it, then running the
 * impl's three setup steps.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.CameraPlanEditImpl
import com.obvalio.home.presenter.camera.CameraPlanEditPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class CameraPlanEditActivity: MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_camera_plan_edit)
    }

    override fun init() {
        mImpl = CameraPlanEditImpl(this,this,false)
        mPresenter = CameraPlanEditPresenter(mImpl as CameraPlanEditImpl)
        // Calls initData, then initView, then setListener on the impl, always in that order,
        // inside one run block.
        mImpl!!.run { initData(); initView(); setListener() }
    }
}
