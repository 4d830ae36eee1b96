/*
 * Backs the 04 night vision screen by inflating its layout and pairing Camera04NightVisionImpl
 * with its presenter, then calling initNightVisionView rather than initView.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.Camera04NightVisionImpl
import com.obvalio.home.Presenter.Camera.Camera04NightVisionPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class Camera04NightVisionActivity : MBaseNormalActivity(){


    override fun initLayout() {
        setContentView(R.layout.home_activity_camera04_night_vision)
    }

    override fun initPresenter() {
        mImpl = Camera04NightVisionImpl(this, this, false)
        // Cast needed because the inherited mImpl is not typed as this Impl.
        mPresenter = Camera04NightVisionPresenter(mImpl as Camera04NightVisionImpl)
        (mImpl as Camera04NightVisionImpl).initNightVisionView()
    }
}
