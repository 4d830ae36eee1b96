/*
 * Builds the fingerprint unlock screen: it loads the layout, creates a FingerLoginImpl and wraps
 * it in a FingerprintLoginPresenter before setup.
 */
package com.obvalio.home.UI

import android.app.Activity
import com.obvalio.home.R
import com.obvalio.home.UI.Impl.FingerLoginImpl
import com.obvalio.home.presenter.FingerprintLoginPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

/**
 *指纹密码解锁页
 */
class FingerPrintLoginActivity : MBaseNormalActivity(){

    override fun setContentView() {
        setContentView(R.layout.home_activity_finger_login)
    }

    override fun init() {
        mImpl = FingerLoginImpl(this as Activity,this,true)
        // The cast holds because mImpl was just assigned a FingerLoginImpl.
        mPresenter = FingerprintLoginPresenter(mImpl as FingerLoginImpl)
        mImpl!!.init()
    }
}
