/*
 * Shows the user-guide layout, then creates its Impl, wraps it in MyUserGuidePresenter and starts
 * it.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyUserGuideImpl
import com.calnobex.ipc.mycenter.presenter.MyUserGuidePresenter

class MyUserGuideActivity : MBaseNormalActivity() {
    override fun initLayout() {
        setContentView(R.layout.mycenter_activity_my_user_guide)
    }

    override fun initPresenter() {
        mImpl = MyUserGuideImpl(this,this,false)
        // The cast narrows the inherited mImpl field to the concrete type the presenter
        // constructor takes.
        mPresenter = MyUserGuidePresenter(mImpl as MyUserGuideImpl)
        mImpl!!.init()
    }
}
