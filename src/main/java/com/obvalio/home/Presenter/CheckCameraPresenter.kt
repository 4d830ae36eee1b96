/*
 * Asks the server whether a camera is bound to the current station and hands the result to the
 * view through checkCameraResp. The station code and camera index are read from shared preferences
 * at call time, so the check uses whatever was last stored under those keys. Failures become a
 * Response built from the exception's state code and message, so the view gets one callback either
 * way.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.UI.callback.CheckCameraCallback
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class CheckCameraPresenter(impl: BaseImpl) : MBasePresenter(impl) {

    val checkCameraImpl = getBaseImpl() as CheckCameraCallback

    // 校验摄像机和基站连接
    fun checkCameraBindStatus(cameraSn: String) {
        val stationCode = BaseApplication.getInstance().getSharedPreference().getString("share_str_station_code")
        val cameraIndex: Int = BaseApplication.getInstance().getSharedPreference().getInt("share_int_camera_index")
        val d = FactoryIPC.checkCameraBindStatus(checkCameraImpl.lifecycleProvider, stationCode, cameraSn, cameraIndex)
            .subscribeWith(object : NetSubscriber<Any>(checkCameraImpl.activity) {

                override fun onSuccess(o: Any?) {
                    val response = o as Response<*>?
                    handleResponse(response as Response<Any>?)
                }

                fun handleResponse(response: Response<Any>?){
                    checkCameraImpl.checkCameraResp(response)}

                // The base error handling runs first, then the view is notified; a null exception
                // throws at e!! instead.
                override fun onFail(e: ApiException?) {
                    super.onFail(e)
                    checkCameraImpl.checkCameraResp(Response(e!!.stateCode, e.message))
                } })

        addDisposable(d)
    }
}
