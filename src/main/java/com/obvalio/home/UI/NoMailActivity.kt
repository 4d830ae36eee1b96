/*
 * Shows the no-mail screen by building a NoMailImpl, handing it to a NoMailPresenter, and then
 * calling the NoMailImpl's init.
 */
package com.obvalio.home.UI

import com.obvalio.home.R
import com.obvalio.home.UI.Impl.NoMailImpl
import com.obvalio.home.presenter.NoMailPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class NoMailActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_no_mail)
    }

    override fun init() {
        mImpl = NoMailImpl(this, this, true)
        mPresenter = NoMailPresenter(mImpl as NoMailImpl)
        mImpl!!.init()
    }
}
