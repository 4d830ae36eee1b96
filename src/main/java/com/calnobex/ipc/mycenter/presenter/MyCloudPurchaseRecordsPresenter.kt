/*
 * Loads the user's cloud order records one page at a time through FactoryIPC and hands each result
 * to the MyCloudPurchaseRecordsImpl view. Success and failure both go to getCloudOrderListResp
 * with the requested page number. A failure is turned into a Response holding the exception's
 * state code and message. The subscription is passed to addDisposable.
 */
package com.calnobex.ipc.mycenter.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudOrderInfo
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.calnobex.ipc.mycenter.UI.Impl.MyCloudPurchaseRecordsImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyCloudPurchaseRecordsPresenter

class MyCloudPurchaseRecordsPresenter(impl: BaseImpl) : MBasePresenter(impl),
    IMyCloudPurchaseRecordsPresenter {

    /**
     * getBaseImpl must return a MyCloudPurchaseRecordsImpl, or this cast throws ClassCastException
     * when the presenter is built.
     */
    val mMyCloudPurchaseRecordsImpl: MyCloudPurchaseRecordsImpl = getBaseImpl() as MyCloudPurchaseRecordsImpl
    override fun getCloudOrderList(currentPage: Int, pageSize: Int) {
        val map =
            mapOf(
                "currentPage" to currentPage,
                "pageSize" to pageSize
            )
        val s1 =
            FactoryIPC.getCloudOrderList(mMyCloudPurchaseRecordsImpl.getContext(), map)
                .subscribeWith(object :
                    NetSubscriber<Response<List<DataCloudOrderInfo>>>(
                        mMyCloudPurchaseRecordsImpl.getContext(), false
                    ) {
                    override fun onSuccess(response: Response<List<DataCloudOrderInfo>>?) {
                        mMyCloudPurchaseRecordsImpl.getCloudOrderListResp(
                            response,
                            currentPage
                        )
                    }

                    // After the base handling runs, the same currentPage goes back with the error,
                    // so the view can match a failed load to the page it asked for.
                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        mMyCloudPurchaseRecordsImpl.getCloudOrderListResp(
                            Response(
                                e!!.stateCode,
                                e.message
                            ), currentPage
                        )
                    }
                })
        addDisposable(s1)
    }

}
