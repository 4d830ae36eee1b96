/*
 * Wraps REST calls from FactoryIPC that remove a camera, delete a shared device, and change or
 * reset push settings, and reports their results. removeCamera reports to a caller-supplied
 * IpcCallbacks.ResultCallback. The other calls report to ICameraSetImpl, turning transport
 * failures and thrown exceptions into Response objects, so the view gets one callback type for
 * every outcome. Each subscription is passed to addDisposable, so its lifetime follows the base
 * presenter's disposables.
 */
package com.obvalio.home.presenter.camera

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.home.UI.Camera.callback.ICameraSetImpl
import com.obvalio.provider.IPC.callback.IpcCallbacks
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class CameraSetPresenter(impl: BaseImpl) : MBasePresenter(impl) {

    private val mICameraSetImpl: ICameraSetImpl

    init {
        // This is a hard cast, so a view that does not implement ICameraSetImpl fails when the
        // presenter is constructed.
        mICameraSetImpl = getBaseImpl() as ICameraSetImpl
    }


    val iCameraSetImpl: ICameraSetImpl
        get() = mICameraSetImpl


    fun requestRemoveCamera(sn:String, listener:IpcCallbacks.ResultCallback){
        val subscribe = FactoryIPC.removeCamera(mICameraSetImpl.context, sn)
            .subscribeWith(object : NetSubscriber<Response<Any>?>(mICameraSetImpl.context, true) {
                override fun onSuccess(t: Response<Any>?) {
                    handleResponse(t)
                }

                override fun onFail(apiException: ApiException?) {
                    super.onFail(apiException)
                    // A transport failure reaches the listener as onError(null), while a
                    // server-side failure passes the Response, so callers can tell the two apart
                    // by null.
                    listener.onError(null)
                }

                fun handleResponse(data: Response<Any>?) {
                    // A null response calls neither listener method, so the caller gets no result
                    // in that case.
                    if(data != null){
                        if(data.isSuccessResponse){
                            listener.onResult(data)
                        }else{
                            listener.onError(data)
                        }
                    }
                }
            })

        addDisposable(subscribe)
    }


    fun shareDeleteShareDevice(mCameraSN: String){
        try {
            val subscribe = FactoryIPC
                .shareDeleteShareDevice(mICameraSetImpl.context, "", mCameraSN)
                .subscribeWith(object : NetSubscriber<Response<Any>>(mICameraSetImpl.context, true) {
                    override fun onSuccess(t: Response<Any>) {
                        handleResponse(t)
                    }

                    override fun onFail(apiException: ApiException?) {
                        super.onFail(apiException)
                        // The failure is rebuilt as a Response from the exception's state code and
                        // message, so the view handles it through the same callback as a server
                        // reply.
                        iCameraSetImpl.onShareDeleteResult(Response<Any>(apiException!!.stateCode, apiException.message))
                    }

                    fun handleResponse(data: Response<Any>?) {
                        iCameraSetImpl.onShareDeleteResult(data)
                    }
                })

            addDisposable(subscribe)

        }catch (e: Exception){
            Logger.logException(e)
            // An exception thrown while building the request is reported with a null state code
            // and the exception message.
            iCameraSetImpl.onShareDeleteResult(Response<Any>(null, e.message))
        }

    }


    fun cameraPushSetting(mCameraSN:String, isPush:Int, isMail:Int, type:Int){
        try {

            // Type 3 resets the camera's settings instead of changing push, so isPush and isMail
            // are not sent on this branch.
            if (type == 3) {
                val subscribe = FactoryIPC
                        .cameraResetSetting(mICameraSetImpl.context, mCameraSN)
                        .subscribeWith( object: NetSubscriber<Response<Any>?>(mICameraSetImpl.context, false){

                            override fun onSuccess(data: Response<Any>?) {
                                handleResponse(data)
                            }

                            fun handleResponse(data: Response<Any>?){
                                // Type is echoed back so the view can tell which kind of setting
                                // the result belongs to.
                                iCameraSetImpl.onPushSettingResult(data, type)
                            }

                            override fun onFail(apiException: ApiException?) {
                                super.onFail(apiException)
                                iCameraSetImpl.onPushSettingResult(Response<Any>(apiException!!.stateCode, apiException.message), type)
                            }
                        })

                addDisposable(subscribe)
            }else{
                val subscribe = FactoryIPC
                        .cameraPushSetting(mICameraSetImpl.context, mCameraSN, isPush, isMail)
                        .subscribeWith( object: NetSubscriber<Response<Any>?>(mICameraSetImpl.context, true){

                            override fun onSuccess(data: Response<Any>?) {
                                handleResponse(data)
                            }

                            fun handleResponse(data: Response<Any>?){
                                // The response, which may be null, is passed on unchecked; the
                                // view decides success from it.
                                iCameraSetImpl.onPushSettingResult(data, type)
                            }

                            override fun onFail(apiException: ApiException?) {
                                super.onFail(apiException)
                                iCameraSetImpl.onPushSettingResult(Response<Any>(apiException!!.stateCode, apiException.message), type)
                            }
                        })

                addDisposable(subscribe)
            }

        }catch (e: Exception){
            Logger.logException(e)
            // Same exception handling as the share deletion: null state code, exception message,
            // and the original type.
            iCameraSetImpl.onPushSettingResult(Response<Any>(null, e.message), type)
        }

    }


}
