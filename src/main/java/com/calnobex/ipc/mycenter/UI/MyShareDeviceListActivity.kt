/*
 * Shows the shared-device list layout, creates MyShareDeviceListImpl, wraps it in its presenter
 * and starts it.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyShareDeviceListImpl
import com.calnobex.ipc.mycenter.presenter.MyShareDeviceListPresenter

class MyShareDeviceListActivity : MBaseNormalActivity() {
    override fun initLayout() {
        setContentView(R.layout.mycenter_activity_my_share_device_list)
    }

    override fun initPresenter() {
        mImpl = MyShareDeviceListImpl(this,this,false)
        // The cast narrows the inherited mImpl field back to the concrete Impl that the presenter
        // constructor takes.
        mPresenter = MyShareDeviceListPresenter(mImpl as MyShareDeviceListImpl)
        mImpl!!.init()
    }
}
