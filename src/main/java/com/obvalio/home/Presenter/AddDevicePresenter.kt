/*
 * Fetches the stations bound for one device type and passes the outcome to the view, which is cast
 * to StationListCallback at construction. The request is tied to the view's lifecycle provider.
 * Both branches end in onStationListResp: success forwards the server Response, and failure wraps
 * the exception's state code and message in a new Response. The subscription is kept through
 * addDisposable.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.home.UI.callback.StationListCallback
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataBindStationBean
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class AddDevicePresenter(impl: BaseImpl) : MBasePresenter(impl) {

    val addDeviceImpl = getBaseImpl() as StationListCallback

    // 获取设备列表
    fun getBindStationList(type: String) {
        val maps = mapOf("deviceType" to type)
        val d = FactoryIPC.getBindStationList(addDeviceImpl.lifecycleProvider, maps).subscribeWith(object : NetSubscriber<Any>(addDeviceImpl.lifecycleProvider, true) {
            override fun onSuccess(o: Any?) {
                val response = o as Response<*>?
                handleResponse(response as Response<MutableList<DataBindStationBean>>?)
            }

            fun handleResponse(response: Response<MutableList<DataBindStationBean>>?) {
                addDeviceImpl.onStationListResp(response) }

            // super.onFail runs before the view callback, and a null exception throws at e!!
            // instead of reaching the view.
            override fun onFail(e: ApiException?) { super.onFail(e) ; addDeviceImpl.onStationListResp(Response(e!!.stateCode, e.message ))}
        })
        addDisposable(d)
    }
}
