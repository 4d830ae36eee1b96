/*
 * Requests the list of users this account shares with and hands the result to the view through
 * getMyShareUserListResp. Success passes the server Response through unchanged. Failure runs the
 * base handler first, then sends a Response built from the exception's state code and message. The
 * view comes from casting the base impl, so that impl must implement IMyShareImpl.
 */
package com.calnobex.ipc.mycenter.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareUserList
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.calnobex.ipc.mycenter.UI.Interface.IMyShareImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMySharePresenter

class MySharePresenter: MBasePresenter, IMySharePresenter {
    constructor(impl: BaseImpl) : super(impl)

    var mIMyShareImpl: IMyShareImpl = getBaseImpl() as IMyShareImpl


    override fun getMyShareUserList() {
        val apiService = FactoryIPC.getMyShareUserList(mIMyShareImpl.getContext())
        val response = apiService.subscribeWith(object : NetSubscriber<Any>(mIMyShareImpl.getContext()){
            override fun onSuccess(t: Any) {
                handleResponse(t as Response<DataMyShareUserList>)
            }

            fun handleResponse(response: Response<DataMyShareUserList>){
                mIMyShareImpl.getMyShareUserListResp(response)
            }

            override fun onFail(e: ApiException?) {
                super.onFail(e)
                // Uses e!!, so if onFail receives null it throws and the view is not notified.
                mIMyShareImpl.getMyShareUserListResp(Response(e!!.stateCode,e!!.message))
            }
        })
        addDisposable(response)
    }
}
