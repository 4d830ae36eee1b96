/*
 * Overrides the base activity's two setup hooks: one inflates the 04 audio layout, the other wires
 * Camera04AudioImpl to its presenter and ends with initView.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.Camera04AudioImpl
import com.obvalio.home.Presenter.Camera.Camera04AudioPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

/**
 * Audio screen for the 04 camera, wired to Camera04AudioPresenter through Camera04AudioImpl.
 */
class Camera04AudioActivity : MBaseNormalActivity(){


    override fun initLayout() {
        setContentView(R.layout.home_activity_camera04_audio)
    }

    override fun initPresenter() {
        mImpl = Camera04AudioImpl(this, this, false)
        // The presenter is constructed before initView runs, so it already exists when the view is
        // set up.
        mPresenter = Camera04AudioPresenter(mImpl as Camera04AudioImpl)
        (mImpl as Camera04AudioImpl).initView()
    }
}
