/*
 * Sends a rename request for a station and reports the outcome through a callback supplied by the
 * caller. The constructor casts the given view to StationNameModifyImpl, whose context is passed
 * both to the request and to the subscriber. The subscription is registered with addDisposable on
 * the base presenter.
 */
package com.calnobex.ipc.mycenter.presenter.station

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.provider.IPC.callback.IpcCallbacks
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.calnobex.ipc.mycenter.UI.Station.impl.StationNameModifyImpl

class StationNameModifyPresenter(impl: BaseImpl) : MBasePresenter(impl) {

    private var mStationNameModifyImpl: StationNameModifyImpl

    init {
        // Throws ClassCastException if impl is not a StationNameModifyImpl, so this presenter
        // works only with that view.
        mStationNameModifyImpl = impl as StationNameModifyImpl
    }


    fun modifyName(stationSN: String, stationName: String, listener: IpcCallbacks.ResultCallback) {
        val subscribe = FactoryIPC.modifyStationName(mStationNameModifyImpl.getContext(), stationSN, stationName)
                .subscribeWith(object : NetSubscriber<Response<Any>>(mStationNameModifyImpl.getContext(), true) {
                    override fun onSuccess(response: Response<Any>?) {
                        handleResponse(response)
                    }

                    fun handleResponse(response: Response<Any>?) {
                        // A null response reaches neither callback, so the caller hears nothing in
                        // that case.
                        response?.let {
                            if (response.isSuccessResponse)
                                listener.onResult(response)
                            else listener.onError(response)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        // The exception's state code and message are wrapped in a Response, so
                        // onError receives the same type as for an unsuccessful server reply.
                        listener.onError(Response<Any>(e!!.stateCode, e.message))
                    }
                })

        addDisposable(subscribe)
    }
}
