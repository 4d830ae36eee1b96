package com.obvalio.home.UI

import android.app.Activity
import com.obvalio.home.R
import com.obvalio.home.UI.Impl.LoginImpl
import com.obvalio.home.presenter.LoginPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

/**
 *登录页面
 */
class LoginActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.home_activity_login)
    }

    override fun init() {
        mImpl = LoginImpl(this as Activity,this,true)
        // The cast matches the LoginImpl created above; both must change together.
        mPresenter = LoginPresenter(mImpl as LoginImpl)
        // Kept last so the impl's view, listeners and data are set up with the presenter assigned.
        mImpl!!.init()
    }
}
