/*
 * Lists cloud storage plans and drives the purchase. initData reads the service id from the intent
 * and asks the presenter for either plain plans or renewals. Tapping a row opens
 * CloudPayConfirmDialog, which talks to the presenter. The presenter then calls back
 * getPayInfoResp, or onOrderNoEmpty when no order number comes back. On success the dialog closes
 * and the order is handed to Checkout, whose result decides between the success screen and a
 * toast.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import billingstub.Checkout
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudPayInfo
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudPurchaseInfo
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants
import com.calnobex.ipc.mycenter.UI.Adapter.MyCloudPurchaseAdapter
import com.calnobex.ipc.mycenter.UI.CloudPayConfirmDialog
import com.calnobex.ipc.mycenter.presenter.CloudPurchasePresenter

/**
 * Cloud storage plans from the server. Buy confirms a plan, the server makes the order and the
 * payment service takes it; only a paid order leads to the success screen. Opened with
 * str_service_id, the plans are those that renew that service.
 */
class CloudPurchaseImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {

    /**
     * Set in initView; setListener and the responses use it, so initView must run before them.
     */
    private lateinit var mAdapter: MyCloudPurchaseAdapter
    /**
     * Kept so getPayInfoResp can close the dialog that started the order.
     */
    private var mPayDialog: CloudPayConfirmDialog? = null
    /**
     * Null or empty means buy mode, and both initData and the row click check it the same way.
     */
    private var serviceId: String? = null

    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.cloud_purchase_title)
        val list = getActivity().findViewById<RecyclerView>(R.id.cloud_purchase_rv)
        list.layoutManager = LinearLayoutManager(getContext())
        mAdapter = MyCloudPurchaseAdapter(getContext())
        list.adapter = mAdapter
    }

    override fun setListener() {
        mAdapter.setOnItemClickListener(ClickListeners.OnItemClickListener { _, position ->
            val info = mAdapter.getItem(position) ?: return@OnItemClickListener
            mPayDialog = CloudPayConfirmDialog(getActivity(), info, getPresenter() as CloudPurchasePresenter,
                    if (TextUtils.isEmpty(serviceId)) 1 else 2)
            mPayDialog!!.show()
        })
    }

    override fun initData() {
        serviceId = getActivity().intent.getStringExtra("str_service_id")
        val presenter = getPresenter() as CloudPurchasePresenter
        // Both lists start at page 1 with the shared page size.
        if (TextUtils.isEmpty(serviceId)) presenter.getCloudPurchaseList(1, OtherConstants.listPageSize)
        else presenter.getCloudRenewList(1, OtherConstants.listPageSize, serviceId!!)
    }

    fun getCloudPurchaseListResp(response: Response<List<DataCloudPurchaseInfo>>?, page: Int) {
        if (response != null && response.isSuccessResponse) {
            // Each successful answer replaces the whole list.
            mAdapter.setData(response.data)
        } else {
            showToast(1003, response?.stateMsg)
        }
    }

    /**
     * Only the loading indicator closes; the confirm dialog stays open so the user can try again.
     */
    fun onOrderNoEmpty() {
        dismissLoading()
        showToast(1003, getString(R.string.cloud_order_fail))
    }

    fun getPayInfoResp(response: Response<DataCloudPayInfo>?) {
        dismissLoading()
        if (response == null || !response.isSuccessResponse) {
            showToast(1003, response?.stateMsg)
            return
        }
        // The dialog closes only on success; a failed request leaves the choice on screen.
        mPayDialog?.dismiss()
        // In the callback, true opens the success screen and closes this one, so going back from
        // there skips the plans. False shows a toast and keeps this screen open.
        Checkout.start(getActivity(), response.data.orderNo, response.data.paymentId) { paid ->
            if (paid) {
                ARouter.getInstance().build("/MyCenter/MyCloudPaySuccessActivity").navigation()
                finish()
            } else {
                showToast(1002, getString(R.string.cloud_pay_unpaid))
            }
        }
    }
}
