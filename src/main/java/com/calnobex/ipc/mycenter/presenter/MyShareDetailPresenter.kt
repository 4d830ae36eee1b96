/*
 * Drives the detail screen for one share receiver: it fetches the stations and cameras shared with
 * that receiver and deletes the share, both through FactoryIPC. Each call subscribes a
 * NetSubscriber and registers the subscription with addDisposable. It reports to the view through
 * one callback per request, which receives either the server Response or one built from the
 * ApiException.
 */
package com.calnobex.ipc.mycenter.presenter

import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.calnobex.ipc.mycenter.UI.Interface.IMyShareDetailImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyShareDetailPresenter

class MyShareDetailPresenter(impl: BaseImpl) : MBasePresenter(impl), IMyShareDetailPresenter {

    /**
     * receiverId may be null and is passed to FactoryIPC unchanged.
     */
    override fun getCameraListForMyShareDevices(receiverId: String?) {
        val subscription = FactoryIPC.getCameraListForMyShareDevices(mIMyShareDetailImpl.getContext(), receiverId)
                .subscribeWith(object : NetSubscriber<Response<DataMyShareDevices>>(mIMyShareDetailImpl.getContext()) {
                    override fun onSuccess(t: Response<DataMyShareDevices>?) {
                        onCameraListResponse(t)
                    }

                    private fun onCameraListResponse(response: Response<DataMyShareDevices>?) {
                        mIMyShareDetailImpl.getCameraListForMyShareDevicesResp(response)
                    }

                    override fun onFail(apiException: ApiException?) {
                        super.onFail(apiException)
                        // Failure is reported through the same callback as success, using the
                        // exception's state code and message.
                        mIMyShareDetailImpl.getCameraListForMyShareDevicesResp(Response(apiException!!.stateCode, apiException.message))
                    }
                })
        addDisposable(subscription)
    }

    override fun deleteShareDevice(receiverId: String) {
        val subscription = FactoryIPC.deleteShareDevice(mIMyShareDetailImpl.getContext(), receiverId)
                .subscribeWith(object : NetSubscriber<Response<Any>>(mIMyShareDetailImpl.getContext()) {
                    override fun onSuccess(t: Response<Any>?) {
                        onDeleteResponse(t)
                    }

                    private fun onDeleteResponse(response: Response<Any>?) {
                        mIMyShareDetailImpl.deleteShareDeviceResp(response)
                    }

                    override fun onFail(apiException: ApiException?) {
                        super.onFail(apiException)
                        // As with the fetch, a failed delete reaches deleteShareDeviceResp rather
                        // than a separate error method.
                        mIMyShareDetailImpl.deleteShareDeviceResp(Response(apiException!!.stateCode, apiException.message))
                    }
                })
        addDisposable(subscription)
    }

    /**
     * Initialised during construction. The cast throws ClassCastException unless the BaseImpl
     * implements IMyShareDetailImpl.
     */
    var mIMyShareDetailImpl: IMyShareDetailImpl = getBaseImpl() as IMyShareDetailImpl
}
