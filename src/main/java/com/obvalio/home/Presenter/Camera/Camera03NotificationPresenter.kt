/*
 * Sends either a change to a camera's mail and push notification switches or a reset of its
 * settings, and reports the outcome to the view. The view must implement
 * CameraPushSettingCallback. Success, server failure and exceptions thrown while building the
 * request are each passed to cameraPushSettingResp with the caller's type, so the view can tell
 * which request answered. Each subscription is handed to addDisposable.
 */
package com.obvalio.home.Presenter.Camera

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.home.UI.Camera.callback.CameraPushSettingCallback
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class Camera03NotificationPresenter(impl: BaseImpl) : MBasePresenter(impl) {

    /**
     * The cast fails at construction unless the passed impl implements CameraPushSettingCallback.
     */
    var mICameraSetImpl = getBaseImpl() as CameraPushSettingCallback

    /**
     * mailSwitch and pushSwitch are sent only when type is not 3. type is passed back to the view
     * unchanged with every response.
     */
    fun cameraPushSetting(mCameraSN: String, mailSwitch: Int, pushSwitch: Int, type: Int) {
        try {
            // type 3 resets the camera settings instead of changing the switches
            if (type == 3) {
                // The reset request ignores mailSwitch and pushSwitch. It passes false to
                // NetSubscriber, where the switch request passes true.
                val s = FactoryIPC.cameraResetSetting(mICameraSetImpl.getContext(), mCameraSN).subscribeWith(object : NetSubscriber<Response<Any>>(mICameraSetImpl.getContext(), false) {
                    override fun onSuccess(response: Response<Any>?) {
                        mICameraSetImpl.cameraPushSettingResp(response, type)
                    }

                    override fun onFail(apiException: ApiException?) {
                        super.onFail(apiException)
                        // The failure is wrapped in a Response built from the exception's state
                        // code and message, so the view handles a single response type.
                        mICameraSetImpl.cameraPushSettingResp(Response<Any>(apiException!!.stateCode, apiException!!.message), type)
                    }
                }
                )
                addDisposable(s)

            } else {
                val s = FactoryIPC.cameraPushSetting(mICameraSetImpl.getContext(), mCameraSN, mailSwitch, pushSwitch).subscribeWith(object : NetSubscriber<Response<Any>>(mICameraSetImpl.getContext(), true) {
                    override fun onSuccess(response: Response<Any>?) {
                        mICameraSetImpl.cameraPushSettingResp(response, type)
                    }

                    override fun onFail(apiException: ApiException?) {
                        super.onFail(apiException)
                        mICameraSetImpl.cameraPushSettingResp(Response<Any>(apiException!!.stateCode, apiException!!.message), type)
                    }
                }
                )
                addDisposable(s)
            }
        } catch (ex:Exception) {
            Logger.logException(ex)
            // If an exception is thrown before the request is subscribed, the view gets a Response
            // with a null state code and the exception's message.
            mICameraSetImpl.cameraPushSettingResp(Response<Any>(null, ex.message), type)
        }
    }
}
