/*
 * Inflates the 04 notification layout and pairs Camera04NotificationImpl with the shared 03
 * presenter, finishing with the Impl's init call instead of initView.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.impl.Camera04NotificationImpl
import com.obvalio.home.Presenter.Camera.Camera03NotificationPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

/**
 * Notification screen for the 04 camera; reuses Camera03NotificationPresenter with its own Impl and
 * layout.
 */
class Camera04NotificationActivity : MBaseNormalActivity(){


    override fun initLayout() {
        setContentView(R.layout.home_activity_camera04_notification)
    }

    override fun initPresenter() {
        mImpl = Camera04NotificationImpl(this, this, false)
        // Camera03NotificationPresenter accepts this Impl as well as Camera03NotificationImpl,
        // since both activities construct it.
        mPresenter = Camera03NotificationPresenter(mImpl as Camera04NotificationImpl)
        (mImpl as Camera04NotificationImpl).init()
    }
}
