/*
 * Presenter that fetches storage camera info for the event playback view and passes the Response
 * to it. A failure is turned into a Response built from the error's state code and message, and
 * the subscription is registered with addDisposable.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.home.UI.callback.EventPlayBackActivity
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeCameraInfo
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

/**
 * 事件录像Activity
 */
class EventPlayBackActivityPresenter :MBasePresenter {
    /**
     * View for results, set in the constructor.
     */
    var mIMyImpl: EventPlayBackActivity

    /**
     * The BaseImpl must be an EventPlayBackActivity, otherwise this cast throws.
     */
    constructor(impl: BaseImpl) : super(impl) {
        mIMyImpl = baseImpl as EventPlayBackActivity
    }

    /**
     * Sends no parameters, only the view's lifecycle provider.
     */
    fun getStorageCameraInfo() {
        val disposable = FactoryIPC.getStorageCameraInfo(mIMyImpl.getLifecycleProvider())
                .subscribeWith(object : NetSubscriber<Any>(mIMyImpl.getLifecycleProvider(), false) {
                    override fun onSuccess(data: Any) {
                        handleCameraInfo(data as Response<DataStoregeCameraInfo>)
                    }


                    fun handleCameraInfo(response: Response<DataStoregeCameraInfo>) {
                        mIMyImpl.onStorageCameraInfoResp(response)
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        // The view gets the same callback on failure, carrying the error code and
                        // message.
                        mIMyImpl.onStorageCameraInfoResp(Response(e!!.stateCode, e.message))
                    }
                })
        addDisposable(disposable)
    }

}
