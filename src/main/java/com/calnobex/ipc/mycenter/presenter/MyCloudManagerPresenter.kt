/*
 * Sends the cloud-storage requests through FactoryIPC and hands each outcome to
 * MyCloudManagerImpl. Every subscription goes through addDisposable, so BasePresenter.onDestroy
 * clears any that are still running when the screen closes. Success and failure reach the same
 * impl callback. A failure is wrapped into a Response built from the exception's state code and
 * message, so the impl checks one response type either way.
 */
package com.calnobex.ipc.mycenter.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeCameraInfo
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.calnobex.ipc.mycenter.UI.Impl.MyCloudManagerImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyCloudManagerPresenter

/*
 * 云存储管理
 * */
class MyCloudManagerPresenter(impl: BaseImpl) : MBasePresenter(impl), IMyCloudManagerPresenter {

    /**
     * The cast throws if this presenter was built with any other impl. BasePresenter's constructor
     * has already registered this presenter with that impl.
     */
    val mMyCloudManagerImpl: MyCloudManagerImpl = getBaseImpl() as MyCloudManagerImpl

    fun getStorageCameraInfo() {
        val s1 = FactoryIPC.getStorageCameraInfo(mMyCloudManagerImpl.getContext())
                .subscribeWith(object : NetSubscriber<Response<DataStoregeCameraInfo>>(mMyCloudManagerImpl.getContext(), false) {
                    override fun onSuccess(response: Response<DataStoregeCameraInfo>?) {
                        mMyCloudManagerImpl.getStorageCameraInfoResp(response)
                    }

                    override fun onFail(e: ApiException?) {
                        mMyCloudManagerImpl.getStorageCameraInfoResp(Response(e!!.stateCode, e.message))
                    }
                })
        addDisposable(s1)
    }

    fun getUnbindCameraList() {
        val s1 = FactoryIPC.getUnbindCameraList(mMyCloudManagerImpl.getContext())
                .subscribeWith(object : NetSubscriber<Response<List<DataStoregeCameraInfo.CameraInfo>>>(mMyCloudManagerImpl.getContext(), false) {
                    override fun onSuccess(response: Response<List<DataStoregeCameraInfo.CameraInfo>>?) {
                        mMyCloudManagerImpl.getUnbindCameraListResp(response)
                    }

                    override fun onFail(e: ApiException?) {
                        mMyCloudManagerImpl.getUnbindCameraListResp(Response(e!!.stateCode, e.message))
                    }
                })
        addDisposable(s1)
    }

    override fun addCameras(cameraSns: List<String>) {
        // Binding and unbinding share the changed() subscriber, so the impl learns of either
        // through onCamerasChangedResp without being told which of the two ran.
        addDisposable(FactoryIPC.bindCamera(mMyCloudManagerImpl.getContext(), cameraSns).subscribeWith(changed()))
    }

    fun unbindCamera(cameraSn: String) {
        // The camera is named in the request body under the key deviceSn.
        addDisposable(FactoryIPC.unbindCamera(mMyCloudManagerImpl.getContext(), mapOf("deviceSn" to cameraSn)).subscribeWith(changed()))
    }

    /** Adding and taking off cameras are answered alike. */
    private fun changed() = object : NetSubscriber<Response<*>>(mMyCloudManagerImpl.getContext(), false) {
        // A new subscriber is built on each call, so two requests in flight never share one.
        override fun onSuccess(response: Response<*>?) {
            mMyCloudManagerImpl.onCamerasChangedResp(response)
        }

        override fun onFail(e: ApiException?) {
            mMyCloudManagerImpl.onCamerasChangedResp(Response<Any>(e!!.stateCode, e.message))
        }
    }

}
