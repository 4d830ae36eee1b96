/*
 * Checks a receiver mail address through FactoryIPC and passes the outcome to the
 * IMyAddShareUserImpl view. Success and failure both end in checkShareMailResp; a failure arrives
 * as a Response built from the exception's state code and message. The subscription is passed to
 * addDisposable.
 */
package com.calnobex.ipc.mycenter.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.calnobex.ipc.mycenter.UI.Interface.IMyAddShareUserImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyAddShareUserPresenter

class MyAddShareUserPresenter(impl: BaseImpl) : MBasePresenter(impl),
    IMyAddShareUserPresenter {

    /**
     * getBaseImpl must return an IMyAddShareUserImpl, or this cast throws ClassCastException at
     * construction.
     */
    val mIMyAddShareUserImpl: IMyAddShareUserImpl = getBaseImpl() as IMyAddShareUserImpl

    override fun checkShareMail(receiverMail: String) {
        val s1 =
            FactoryIPC.checkShareMail(mIMyAddShareUserImpl.getContext(), receiverMail)
                .subscribeWith(object :
                    NetSubscriber<Response<Any>>(mIMyAddShareUserImpl.getContext()) {
                    override fun onSuccess(response: Response<Any>?) {
                        mIMyAddShareUserImpl.checkShareMailResp(response)
                    }
                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        mIMyAddShareUserImpl.checkShareMailResp(
                            Response(
                                e!!.stateCode,
                                e.message
                            )
                        )
                    }
                })
        addDisposable(s1)
    }
}
