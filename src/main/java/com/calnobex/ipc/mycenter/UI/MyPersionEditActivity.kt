/*
 * Shows the person-edit layout, then builds its Impl and presenter in that order and starts the
 * Impl.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyPersionEditImpl
import com.calnobex.ipc.mycenter.presenter.MyPersionEditPresenter

class MyPersionEditActivity : MBaseNormalActivity() {
    override fun initLayout() {
        setContentView(R.layout.mycenter_activity_my_persion_edit)
    }

    override fun initPresenter() {
        mImpl = MyPersionEditImpl(this,this,false)
        mPresenter = MyPersionEditPresenter(mImpl as MyPersionEditImpl)
        // init is called last, after mPresenter has been set, so the presenter already exists when
        // the Impl starts.
        mImpl!!.init()
    }
}
