/*
 * Sends the old and new password to the server through FactoryIPC and reports the outcome to the
 * view, which is the base impl cast to IMyPersionChangePwImpl. A success passes the server
 * response on unchanged. A failure is turned into a Response built from the exception's state code
 * and message, so changePasswordResp handles both cases with one type.
 */
package com.calnobex.ipc.mycenter.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.calnobex.ipc.mycenter.UI.Interface.IMyPersionChangePwImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyPersionChangePwPresenter

class MyPersionChangePwPresenter(impl: BaseImpl) : MBasePresenter(impl), IMyPersionChangePwPresenter {

    var mIMyPersionChangePwImpl: IMyPersionChangePwImpl = getBaseImpl() as IMyPersionChangePwImpl

    override fun changePassword(oldPassword: String, newPassword: String) {
        addDisposable(FactoryIPC.changePassword(mIMyPersionChangePwImpl.getContext(), oldPassword, newPassword)
                .subscribeWith(object : NetSubscriber<Response<Any>>(mIMyPersionChangePwImpl.getContext()) {
                    override fun onSuccess(response: Response<Any>?) {
                        mIMyPersionChangePwImpl.changePasswordResp(response)
                    }

                    override fun onFail(e: ApiException?) {
                        // The base failure handling runs before the view is told.
                        super.onFail(e)
                        mIMyPersionChangePwImpl.changePasswordResp(Response(e!!.stateCode, e.message))
                    }
                }))
    }

}
