/*
 * Fetches the camera list for the devices screen from FactoryIPC and hands the result to the view,
 * which is the base impl cast to IMyDevicesImpl. Success and failure both end in
 * getCameraListForMyDevicesResp. A failure is first turned into a Response built from the
 * exception's state code and message, so the view deals with a single response type.
 */
package com.calnobex.ipc.mycenter.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyDevices
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.calnobex.ipc.mycenter.UI.Interface.IMyDevicesImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyDevicesPresenter

class MyDevicesPresenter(impl: BaseImpl) : MBasePresenter(impl), IMyDevicesPresenter {

    /**
     * The cast requires the impl given to the constructor to implement IMyDevicesImpl; otherwise
     * construction throws ClassCastException.
     */
    var mIMyDevicesImpl: IMyDevicesImpl = getBaseImpl() as IMyDevicesImpl

    override fun getCameraListForMyDevices() {
        addDisposable(FactoryIPC.getCameraListForMyDevices(mIMyDevicesImpl.getContext()).subscribeWith(object : NetSubscriber<Response<DataMyDevices>>(mIMyDevicesImpl.getContext()) {
            override fun onSuccess(response: Response<DataMyDevices>?) {
                mIMyDevicesImpl.getCameraListForMyDevicesResp(response)
            }

            override fun onFail(e: ApiException?) {
                // The base handling runs first, then the view gets the wrapped error.
                super.onFail(e)
                mIMyDevicesImpl.getCameraListForMyDevicesResp(Response(e!!.stateCode, e.message))
            }
        }))
    }

}
