/*
 * Loads the stations and cameras shared with a receiver for the share device list screen. It uses
 * the same FactoryIPC request as the detail screen, but receiverId here is non-null. The view gets
 * either the server Response or one made from the ApiException's state code and message through
 * getCameraListForMyShareDevicesResp.
 */
package com.calnobex.ipc.mycenter.presenter

import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.calnobex.ipc.mycenter.UI.Interface.IMyShareDeviceListImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyShareDeviceListPresenter

class MyShareDeviceListPresenter(
    impl: BaseImpl
) : MBasePresenter(impl), IMyShareDeviceListPresenter {

    override fun getCameraListForMyShareDevices(receiverId: String) {
        val subscription = FactoryIPC.getCameraListForMyShareDevices(mIMyShareDeviceListImpl.getContext(), receiverId)
            .subscribeWith(object : NetSubscriber<Response<DataMyShareDevices>>(mIMyShareDeviceListImpl.getContext()) {
                override fun onSuccess(t: Response<DataMyShareDevices>?) {
                    onCameraListResponse(t)
                }

                private fun onCameraListResponse(response: Response<DataMyShareDevices>?) {
                    mIMyShareDeviceListImpl.getCameraListForMyShareDevicesResp(response)
                }

                override fun onFail(apiException: ApiException?) {
                    super.onFail(apiException)
                    // Wrapping the failure keeps the view to a single result method for both
                    // outcomes.
                    mIMyShareDeviceListImpl.getCameraListForMyShareDevicesResp(
                            Response(apiException!!.stateCode, apiException.message))
                }
            })
        addDisposable(subscription)
    }


    /**
     * Initialised during construction. The cast throws ClassCastException unless the BaseImpl
     * implements IMyShareDeviceListImpl.
     */
    var mIMyShareDeviceListImpl: IMyShareDeviceListImpl = getBaseImpl() as IMyShareDeviceListImpl
}
