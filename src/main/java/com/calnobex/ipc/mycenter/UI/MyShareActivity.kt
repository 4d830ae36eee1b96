/*
 * Shows the share layout, pairs a MyShareImpl with a MySharePresenter, then starts the Impl.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyShareImpl
import com.calnobex.ipc.mycenter.presenter.MySharePresenter

class MyShareActivity : MBaseNormalActivity() {
    override fun initLayout() {
        setContentView(R.layout.mycenter_activity_my_share)
    }

    override fun initPresenter() {
        mImpl = MyShareImpl(this,this,false)
        // The cast succeeds because mImpl was just assigned a MyShareImpl; any other type would
        // throw ClassCastException.
        mPresenter = MySharePresenter(mImpl as MyShareImpl)
        mImpl!!.init()
    }
}
