/*
 * Hosts the cloud-storage management screen: it sets the layout, pairs a MyCloudManagerImpl view
 * with a MyCloudManagerPresenter, and starts the view.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyCloudManagerImpl
import com.calnobex.ipc.mycenter.presenter.MyCloudManagerPresenter

/**
 *  云存储管理页面
 *
 */
class MyCloudManagerActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_cloud_manager);
    }

    override fun init() {
        mImpl = MyCloudManagerImpl(this,this,true);
        // The presenter is built before mImpl.init(), so init and the view's callbacks can already
        // reach it.
        mPresenter = MyCloudManagerPresenter(mImpl as MyCloudManagerImpl);
        mImpl!!.init();
    }

}
