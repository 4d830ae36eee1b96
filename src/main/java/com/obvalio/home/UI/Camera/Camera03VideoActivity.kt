/*
 * Backs the 03 video screen by inflating its layout, creating Camera03VideoImpl, giving it to
 * Camera03VideoPresenter and then running initView.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.Camera03VideoImpl
import com.obvalio.home.Presenter.Camera.Camera03VideoPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class Camera03VideoActivity : MBaseNormalActivity(){


    override fun initLayout() {
        setContentView(R.layout.home_activity_camera03_video)
    }

    override fun initPresenter() {
        mImpl = Camera03VideoImpl(this, this, false)
        // The presenter needs the concrete Impl, so the inherited mImpl is cast back.
        mPresenter = Camera03VideoPresenter(mImpl as Camera03VideoImpl)
        (mImpl as Camera03VideoImpl).initView()
    }
}
