/*
 * Registers a station with the server under a serial number and name and reports the outcome to
 * the view through addStationResp. Failures are wrapped in a Response made from the exception's
 * state code and message. The subscriber is built from the view's activity, while the request
 * itself is bound to the lifecycle provider.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.home.UI.callback.BindStationCallback
import com.obvalio.home.presenter.iface.IBindStationPresenter
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class BindStationPresenter(impl: BaseImpl): MBasePresenter(impl), IBindStationPresenter {

    val bindStationImpl: BindStationCallback = getBaseImpl() as BindStationCallback

    // 添加基站
    override fun addStation(stationSn: String, stationName: String) {
        val d = FactoryIPC.addStation(bindStationImpl.lifecycleProvider, stationSn, stationName).subscribeWith(object : NetSubscriber<Any>(bindStationImpl.activity) {
            override fun onSuccess(o: Any?) {
                val response = o as Response<*>?
                handleResponse(response as Response<Any>?)
            }

            fun handleResponse(response: Response<Any>?) {
                bindStationImpl.addStationResp(response)
            }

            override fun onFail(e: ApiException?) {
                super.onFail(e)
                bindStationImpl.addStationResp(Response(e!!.stateCode, e.message))
            }

            // After the base handling of an expired access token, the same request is sent again
            // with the same arguments, which creates a new subscription; each further timeout
            // repeats this.
            override fun onAccessTokenTimeout() {
                super.onAccessTokenTimeout()
                addStation(stationSn, stationName)
            }
        })
        addDisposable(d)
    }
}
