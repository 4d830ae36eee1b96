/*
 * Builds the forgot-password screen: it loads the layout, creates a ForgotPasswordImpl, wraps it
 * in a ForgotPasswordPresenter, and then runs the impl's setup.
 */
package com.obvalio.home.UI

import android.app.Activity
import com.obvalio.home.R
import com.obvalio.home.UI.Impl.ForgotPasswordImpl
import com.obvalio.home.presenter.ForgotPasswordPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

/**
 *忘记密码
 */
class ForgotPasswordActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.home_activity_forgot_password)
    }

    override fun init() {
        mImpl = ForgotPasswordImpl(this as Activity, this, true)
        mPresenter = ForgotPasswordPresenter(mImpl as ForgotPasswordImpl)
        // Setup comes after the presenter is constructed.
        mImpl!!.init()
    }
}
