/*
 * Binds the white LED level layout and hands all further setup to a Camera04WhiteLedLevelImpl;
 * unlike the other camera screens here, it creates no presenter.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.impl.Camera04WhiteLedLevelImpl
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class Camera04WhiteLedLevelActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_camera04_whiteledlevel)
    }

    override fun init() {
        mImpl = Camera04WhiteLedLevelImpl(this,this, false)
        mImpl!!.init()
    }
}
