/*
 * Shows the share-permission layout, then builds its Impl, attaches a presenter and starts the
 * Impl.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MySharePermissionImpl
import com.calnobex.ipc.mycenter.presenter.MySharePermissionPresenter

class MySharePermissionActivity : MBaseNormalActivity() {
    override fun initLayout() {
        setContentView(R.layout.mycenter_activity_my_share_permission)
    }

    override fun initPresenter() {
        mImpl = MySharePermissionImpl(this,this,false)
        mPresenter = MySharePermissionPresenter(mImpl as MySharePermissionImpl)
        // init runs last, once both mImpl and mPresenter hold their new objects.
        mImpl!!.init()
    }
}
