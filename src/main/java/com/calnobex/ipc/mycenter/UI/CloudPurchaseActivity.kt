/*
 * Cloud storage purchase screen: inflates its layout, then hands all further setup to a
 * CloudPurchaseImpl paired with a presenter.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.CloudPurchaseImpl
import com.calnobex.ipc.mycenter.presenter.CloudPurchasePresenter

/**
 *  云存储购买页面
 *
 */
class CloudPurchaseActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_cloud_purchase);
    }

    override fun init() {
        mImpl = CloudPurchaseImpl(this,this,true);
        // Built before init is called, so the presenter already exists while the impl initialises.
        mPresenter = CloudPurchasePresenter(mImpl as CloudPurchaseImpl);

        mImpl!!.init();
    }



}
