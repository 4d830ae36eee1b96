/*
 * Checks with the server whether a station serial is already bound and passes the outcome to the
 * view through checkStationResp. Success forwards the server Response, and failure builds one from
 * the exception's state code and message. Only the serial is sent to the server.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.home.UI.callback.CheckStationCallback
import com.obvalio.home.presenter.iface.ICheckStationPresenter
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class CheckStationPresenter(impl: BaseImpl) : MBasePresenter(impl), ICheckStationPresenter {

    val checkStationImpl = getBaseImpl() as CheckStationCallback

    // 校验添加的基站该用户是否已经已经添加到服务器
    override fun checkStationBindStatus(stationSn: String, stationName: String) {
        // The subscriber is built from the view's activity, while the request is bound to the
        // view's lifecycle provider.
        val d = FactoryIPC.checkStationBindStatus(checkStationImpl.lifecycleProvider, stationSn).subscribeWith(object : NetSubscriber<Any>(checkStationImpl.activity) {
            override fun onSuccess(o: Any?) {
                val response = o as Response<*>?
                handleResponse(response as Response<Any>?)
            }

            fun handleResponse(response: Response<Any>?) {
                checkStationImpl.checkStationResp(response)
            }

            // A null exception throws at e!! instead of reaching the view.
            override fun onFail(e: ApiException?) {
                super.onFail(e)
                checkStationImpl.checkStationResp(Response(e!!.stateCode, e.message))
            }
        })

        addDisposable(d)
    }

}
