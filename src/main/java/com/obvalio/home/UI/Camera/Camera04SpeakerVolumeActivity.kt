/*
 * Inflates the 04 speaker volume layout, then creates Camera04SpeakerVolumeImpl from this
 * activity, hands it to the presenter and calls initView last.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.Camera04SpeakerVolumeImpl
import com.obvalio.home.Presenter.Camera.Camera04SpeakerVolumePresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

/**
 * Speaker volume screen for the 04 camera, wired to Camera04SpeakerVolumePresenter.
 */
class Camera04SpeakerVolumeActivity : MBaseNormalActivity(){


    override fun initLayout() {
        setContentView(R.layout.home_activity_camera04_speakervol)
    }

    override fun initPresenter() {
        // The activity fills both of the Impl's first two parameters; the third is false.
        mImpl = Camera04SpeakerVolumeImpl(this, this, false)
        // Building the presenter first means initView runs with the presenter already created.
        mPresenter = Camera04SpeakerVolumePresenter(mImpl as Camera04SpeakerVolumeImpl)
        (mImpl as Camera04SpeakerVolumeImpl).initView()
    }

}
