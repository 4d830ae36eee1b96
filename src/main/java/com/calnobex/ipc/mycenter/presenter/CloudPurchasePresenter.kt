/*
 * Sends cloud service purchase requests through FactoryIPC and reports every outcome to the
 * CloudPurchaseImpl view. The two list calls, getCloudPurchaseList and getCloudRenewList, both
 * answer through getCloudPurchaseListResp together with the page that was asked for. payPurchase
 * and renewPurchase make a first request for an order number. When that number is present, they
 * chain into paypalOrder, whose result reaches the view through getPayInfoResp. Each failure
 * becomes a Response built from the exception's state code and message, so the view has one
 * callback per flow. Each subscription is passed to addDisposable.
 */
package com.calnobex.ipc.mycenter.presenter

import android.text.TextUtils
import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudPayInfo
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudPurchaseInfo
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.calnobex.ipc.mycenter.UI.Impl.CloudPurchaseImpl

/*
 * 云服务购买
 * */
class CloudPurchasePresenter(impl: BaseImpl) : MBasePresenter(impl) {

    /**
     * Whatever getBaseImpl returns must be a CloudPurchaseImpl, or this cast throws
     * ClassCastException while the presenter is being constructed.
     */
    val mCloudPurchaseImpl: CloudPurchaseImpl = getBaseImpl() as CloudPurchaseImpl

    /**
     * Requests one page of purchasable services. The page number goes back to the view on success
     * and on failure alike, so it can tell which page a result belongs to.
     */
    fun getCloudPurchaseList(page: Int, pageSize: Int) {
        val map =
            mapOf(
                "currentPage" to page,
                "pageSize" to pageSize
            )
        val s1 =
            FactoryIPC.getCloudPurchaseList(mCloudPurchaseImpl.getContext(), map)
                .subscribeWith(object :
                    NetSubscriber<Response<List<DataCloudPurchaseInfo>>>(
                        mCloudPurchaseImpl.getContext(), false
                    ) {
                    override fun onSuccess(response: Response<List<DataCloudPurchaseInfo>>?) {
                        mCloudPurchaseImpl.getCloudPurchaseListResp(
                            response,
                            page
                        )
                    }

                    // After the base handling runs, the exception is repackaged as a Response
                    // carrying its state code and message, so the view gets one callback path for
                    // both outcomes.
                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        mCloudPurchaseImpl.getCloudPurchaseListResp(
                            Response(
                                e!!.stateCode,
                                e.message
                            ), page
                        )
                    }
                })
        addDisposable(s1)
    }

    /**
     * Uses the same view callback as the purchase list, so both lists are shown the same way.
     * serviceId must hold a decimal integer: "12" becomes 12, while "abc" makes toInt throw
     * NumberFormatException before any request is made.
     */
    fun getCloudRenewList(page: Int, pageSize: Int, serviceId: String) {
        val map =
            mapOf(
                "currentPage" to page,
                "pageSize" to pageSize,
                "pageSize" to pageSize,
                "serviceId" to serviceId.toInt()
            )
        val s1 =
            FactoryIPC.getCloudRenewList(mCloudPurchaseImpl.getContext(), map)
                .subscribeWith(object :
                    NetSubscriber<Response<List<DataCloudPurchaseInfo>>>(
                        mCloudPurchaseImpl.getContext(), false
                    ) {
                    override fun onSuccess(response: Response<List<DataCloudPurchaseInfo>>?) {
                        mCloudPurchaseImpl.getCloudPurchaseListResp(
                            response,
                            page
                        )
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        mCloudPurchaseImpl.getCloudPurchaseListResp(
                            Response(
                                e!!.stateCode,
                                e.message
                            ), page
                        )
                    }
                })
        addDisposable(s1)
    }

    /**
     * First step of a purchase, shown under a loading dialog with the jumping text. It asks for an
     * order number and, only if one comes back, goes on to paypalOrder.
     */
    fun payPurchase(serviceId: String) {
        mCloudPurchaseImpl.getLoadingDialog(mCloudPurchaseImpl.getString(R.string.jumping)).show()
        val map =
            mapOf(
                "source" to 1,
                "serviceId" to serviceId
            )
        val s1 =
            FactoryIPC.payPurchase(mCloudPurchaseImpl.getContext(), map)
                .subscribeWith(object :
                    NetSubscriber<Response<DataCloudPayInfo>>(mCloudPurchaseImpl.getContext(), false) {
                    override fun onSuccess(response: Response<DataCloudPayInfo>?) {
                        // TextUtils.isEmpty is true for null as well as "". A null response,
                        // missing data or a blank order number all end in onOrderNoEmpty, and no
                        // payment request is sent.
                        val orderNo = response?.data?.orderNo
                        if (TextUtils.isEmpty(orderNo)) {
                            mCloudPurchaseImpl.onOrderNoEmpty()
                        } else {
                            // Reaching this branch means isEmpty was false, so orderNo is non-null
                            // and the !! holds.
                            paypalOrder(orderNo!!)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        mCloudPurchaseImpl.getPayInfoResp(
                            Response(
                                e!!.stateCode,
                                e.message
                            )
                        )
                    }
                })
        addDisposable(s1)
    }

    /**
     * Same two-step flow and callbacks as payPurchase, but the first request goes to the renewal
     * endpoint.
     */
    fun renewPurchase(serviceId: String) {
        mCloudPurchaseImpl.getLoadingDialog(mCloudPurchaseImpl.getString(R.string.jumping)).show()
        val map =
            mapOf(
                "source" to 1,
                "serviceId" to serviceId
            )
        val s1 =
            FactoryIPC.renewPurchase(mCloudPurchaseImpl.getContext(), map)
                .subscribeWith(object :
                    NetSubscriber<Response<DataCloudPayInfo>>(mCloudPurchaseImpl.getContext(), false) {
                    override fun onSuccess(response: Response<DataCloudPayInfo>?) {
                        val orderNo = response?.data?.orderNo
                        if (TextUtils.isEmpty(orderNo)) {
                            mCloudPurchaseImpl.onOrderNoEmpty()
                        } else {
                            paypalOrder(orderNo!!)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        mCloudPurchaseImpl.getPayInfoResp(
                            Response(
                                e!!.stateCode,
                                e.message
                            )
                        )
                    }
                })
        addDisposable(s1)
    }

    /**
     * Second step, called only with a non-empty order number from payPurchase or renewPurchase.
     * Its success and failure both reach getPayInfoResp, the same callback the first step uses for
     * failures.
     */
    private fun paypalOrder(orderNo: String) {
        val map =
            mapOf(
                "orderNo" to orderNo
            )
        val s2 =
            FactoryIPC.paypalOrder(mCloudPurchaseImpl.getContext(), map)
                .subscribeWith(object :
                    NetSubscriber<Response<DataCloudPayInfo>>(
                        mCloudPurchaseImpl.getContext(),
                        false
                    ) {
                    override fun onSuccess(response: Response<DataCloudPayInfo>?) {
                        // Writes the order number from the first step into this response's data,
                        // so the view sees that number whatever this reply held. If the response
                        // or its data is null, the assignment is skipped and the response is
                        // passed on unchanged.
                        response?.data?.orderNo = orderNo
                        mCloudPurchaseImpl.getPayInfoResp(response)
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        mCloudPurchaseImpl.getPayInfoResp(
                            Response(
                                e!!.stateCode,
                                e.message
                            )
                        )
                    }
                })
        addDisposable(s2)
    }

}
