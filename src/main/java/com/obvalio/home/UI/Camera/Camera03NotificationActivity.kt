package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.Camera03NotificationImpl
import com.obvalio.home.Presenter.Camera.Camera03NotificationPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

/**
 * Notification screen for the 03 camera; shares Camera03NotificationPresenter with the 04 screen but keeps
 * its own Impl and layout.
 */
class Camera03NotificationActivity : MBaseNormalActivity(){


    override fun initLayout() {
        setContentView(R.layout.home_activity_camera03_notification)
    }

    override fun initPresenter() {
        mImpl = Camera03NotificationImpl(this, this, false)
        // initView runs after the presenter exists, so view setup can already reach it.
        mPresenter = Camera03NotificationPresenter(mImpl as Camera03NotificationImpl)
        (mImpl as Camera03NotificationImpl).initView()
    }
}
