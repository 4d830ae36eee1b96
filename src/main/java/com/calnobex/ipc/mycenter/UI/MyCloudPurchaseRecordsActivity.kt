/*
 * Cloud storage purchase records screen: inflates its layout and hands setup to a
 * MyCloudPurchaseRecordsImpl, which the presenter wraps before the impl's init runs.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyCloudPurchaseRecordsImpl
import com.calnobex.ipc.mycenter.presenter.MyCloudPurchaseRecordsPresenter

/**
 *  云存储购买记录
 *
 */
class MyCloudPurchaseRecordsActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_cloud_purchase_records);
    }

    override fun init() {
        mImpl = MyCloudPurchaseRecordsImpl(this,this,true);
        // The cast cannot fail here because mImpl was just assigned this type.
        mPresenter = MyCloudPurchaseRecordsPresenter(mImpl as MyCloudPurchaseRecordsImpl);

        mImpl!!.init();
    }

}
