/*
 * Renames a camera through the FactoryIPC network call and reports the result to the
 * CameraNameModifyCallback view. Both success and failure end in onModifyNameResp with a Response,
 * so the view handles a single result type.
 */
package com.obvalio.home.presenter.camera

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.home.UI.Camera.callback.CameraNameModifyCallback
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class CameraNameModifyPresenter(impl: BaseImpl) : MBasePresenter(impl) {

    private var mCameraNameModifyImpl: CameraNameModifyCallback = impl as CameraNameModifyCallback

    fun modifyName(cameraSN: String, cameraName: String) {
        val mSubscriber = FactoryIPC.modifyCameraName(
            mCameraNameModifyImpl.getContext(),
            cameraSN,
            cameraName
        )
            .subscribeWith(object : NetSubscriber<Any>(mCameraNameModifyImpl.getContext(), true) {
                private fun deliverResponse(response: Response<Any>) {
                    mCameraNameModifyImpl.onModifyNameResp(response)
                }

                override fun onSuccess(o: Any) {
                    // The success payload is taken to be a Response and is passed on unchanged.
                    deliverResponse(o as Response<Any>)
                }

                override fun onFail(apiException: ApiException?) {
                    // The base failure handling runs first. Then the exception's state code and
                    // message are wrapped in a Response, which needs apiException to be non-null.
                    super.onFail(apiException)
                    mCameraNameModifyImpl.onModifyNameResp(
                        Response(
                            apiException!!.stateCode, apiException.message
                        )
                    )
                }
            })
        addDisposable(mSubscriber)
    }
}
