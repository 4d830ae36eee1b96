/*
 * First registration screen: builds a RegisterFirstImpl, wraps it in a RegisterFirstPresenter, and
 * only then runs the RegisterFirstImpl's init.
 */
package com.obvalio.home.UI

import com.obvalio.home.R
import com.obvalio.home.UI.Impl.RegisterFirstImpl
import com.obvalio.home.presenter.RegisterFirstPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class RegisterFirstActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_register)
    }

    override fun init() {
        mImpl = RegisterFirstImpl(this, this, true)
        mPresenter = RegisterFirstPresenter(mImpl as RegisterFirstImpl)
        mImpl!!.init()
    }
}
