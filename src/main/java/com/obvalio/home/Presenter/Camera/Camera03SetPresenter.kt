/*
 * Runs camera management requests for the settings screen: removing a camera from the account,
 * deleting a shared device, and resetting push settings. Removal reports to a caller-supplied
 * IpcCallbacks.ResultCallback. Share deletion reports to the view, which is cast to
 * ICamera03SetImpl. The reset request reports to neither. Each subscription is passed to
 * addDisposable.
 */
package com.obvalio.home.Presenter.Camera

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.home.UI.Camera.Interface.ICamera03SetImpl
import com.obvalio.provider.IPC.callback.IpcCallbacks
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class Camera03SetPresenter(impl: BaseImpl) : MBasePresenter(impl) {

    /**
     * The cast runs at construction and fails unless impl implements ICamera03SetImpl.
     */
    var mICameraSetImpl = getBaseImpl() as ICamera03SetImpl

    /**
     * delete camera from account
     */
    fun requestRemoveCamera(sn: String, listener: IpcCallbacks.ResultCallback) {
        val s = FactoryIPC.removeCamera(mICameraSetImpl.getContext(), sn).subscribeWith(object : NetSubscriber<Response<Any>>(mICameraSetImpl.getContext(), true) {
            override fun onSuccess(response: Response<Any>?) {
                // A null response calls neither onResult nor onError, so the listener is never
                // called.
                response?.let {
                    if (it.isSuccessResponse()) {
                        listener.onResult(it)
                    } else {
                        listener.onError(it)
                    }
                }
            }

            override fun onFail(apiException: ApiException?) {
                super.onFail(apiException)
                // On a transport failure the listener receives null instead of a Response, so
                // onError must accept null.
                listener.onError(null)
            }
        }
        )

        addDisposable(s)
    }

    fun shareDeleteShareDevice(mCameraSN: String) {
        try {
            val s = FactoryIPC.shareDeleteShareDevice(mICameraSetImpl.getContext(),"",mCameraSN).subscribeWith(object : NetSubscriber<Response<Any>>(mICameraSetImpl.getContext(), true) {
                override fun onSuccess(response: Response<Any>?) {
                    mICameraSetImpl.shareDeleteShareDeviceResp(response)
                }

                override fun onFail(apiException: ApiException?) {
                    super.onFail(apiException)
                    // The failure is wrapped in a Response from the exception's state code and
                    // message, so the view receives the same type as on success.
                    mICameraSetImpl.shareDeleteShareDeviceResp(Response<Any>(apiException!!.stateCode, apiException!!.message))
                }
            }
            )
            addDisposable(s)
        } catch (ex:Exception) {
            Logger.logException(ex)
            // A thrown exception is reported with a null state code and the exception's message.
            mICameraSetImpl.shareDeleteShareDeviceResp(Response<Any>(null,ex.message))
        }
    }

    fun cameraResetPushSetting(cameraSN: String) {
        // Only onSuccess is overridden, and it does nothing, so the result is discarded. Failures
        // get only NetSubscriber's default onFail handling.
        val s = FactoryIPC.cameraResetSetting(mICameraSetImpl.getContext(), cameraSN).subscribeWith(object : NetSubscriber<Response<Any>>(mICameraSetImpl.getContext(), false) {
            override fun onSuccess(response: Response<Any>?) {
            }
        }
        )
        addDisposable(s)
    }
}
