/*
 * Issues two station requests for the station settings view: removing a station and deleting its
 * share. Removal reports through a callback passed by the caller and, on success, disconnects the
 * station through StationDataManager. Share deletion reports back to the view through
 * onShareDeleteResponse. Both subscriptions are handed to addDisposable so the base presenter can
 * release them.
 */
package com.calnobex.ipc.mycenter.presenter.station

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.provider.IPC.callback.IpcCallbacks
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.calnobex.ipc.mycenter.UI.Station.impl.StationSetImpl
import com.calnobex.ipc.mycenter.UI.Station.interfaces.StationSetView

class StationSetPresenter(impl: BaseImpl) : MBasePresenter(impl) {

    var mIStationSetImpl: StationSetView

    init {
        // The view comes from getBaseImpl and must implement StationSetView; requestRemoveStation
        // additionally casts it to StationSetImpl to get its context.
        mIStationSetImpl = getBaseImpl() as StationSetView
    }


    fun requestRemoveStation(sn: String, listener: IpcCallbacks.ResultCallback) {
        val subscribe = FactoryIPC.removeStation((mIStationSetImpl as StationSetImpl).getContext(), sn)
                .subscribeWith(object : com.obvalio.provider.MBase.MBase.NetSubscriber<Response<Any>>((mIStationSetImpl as StationSetImpl).getContext(), true) {
                    override fun onSuccess(response: Response<Any>?) {
                        handleResponse(response)
                    }

                    fun handleResponse(response: Response<Any>?) {
                        response?.let {
                            if (response.isSuccessResponse) {
                                // The station is disconnected only after the server confirms
                                // removal, and before the caller is told of success.
                                StationDataManager.getInstance().disconnectStation(sn)
                                listener.onResult(response)
                            } else listener.onError(response)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        // Failures pass null to onError, so callers of this method must handle a
                        // null response.
                        listener.onError(null)
                    }
                })
        addDisposable(subscribe)
    }

    fun shareDeleteShareDevice(mStationSN: String) {
        val subscribe = FactoryIPC.shareDeleteShareDevice(mIStationSetImpl.getContext(), mStationSN, "")
                .subscribeWith(object : com.obvalio.provider.MBase.MBase.NetSubscriber<Response<Any>>(mIStationSetImpl.getContext(), true) {
                    override fun onSuccess(response: Response<Any>) {
                        handleResponse(response)
                    }

                    fun handleResponse(response: Response<Any>) {
                        // Every response, successful or not, is forwarded unchanged, leaving the
                        // view to interpret the result code.
                        mIStationSetImpl.onShareDeleteResponse(response)
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        // The exception's state code and message are wrapped in a Response, so the
                        // view handles network failures through the same method.
                        mIStationSetImpl.onShareDeleteResponse(Response<Any>(e!!.stateCode, e.message))
                    }
                })
        addDisposable(subscribe)
    }


}
