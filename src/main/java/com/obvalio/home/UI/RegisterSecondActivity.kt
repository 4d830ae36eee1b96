/*
 * Second registration screen, set up like the first: a RegisterSecondImpl is built, given to its
 * presenter, and then initialised with init.
 */
package com.obvalio.home.UI

import com.obvalio.home.R
import com.obvalio.home.UI.Impl.RegisterSecondImpl
import com.obvalio.home.presenter.RegisterSecondPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class RegisterSecondActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_register_second)
    }

    override fun init() {
        mImpl = RegisterSecondImpl(this, this, true)
        mPresenter = RegisterSecondPresenter(mImpl as RegisterSecondImpl)
        mImpl!!.init()
    }
}
