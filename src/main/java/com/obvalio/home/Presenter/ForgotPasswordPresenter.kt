package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.home.UI.callback.ForgotPasswordCallback
import com.obvalio.home.presenter.iface.IForgotPasswordPresenter
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryCommon
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class ForgotPasswordPresenter(impl: BaseImpl): MBasePresenter(impl), IForgotPasswordPresenter{

    var mIForgotPasswordImpl: ForgotPasswordCallback = mBaseImpl as ForgotPasswordCallback


    override fun sendEmailCodeForForgot(email: String) {
        val d = FactoryCommon.sendMailCodeForForgotPassword(mIForgotPasswordImpl.context, email)
            .subscribeWith(object : NetSubscriber<Any>(mIForgotPasswordImpl.context) {
                override fun onSuccess(a: Any) {
                    val resp = a as Response<Any>
                    mIForgotPasswordImpl.onSendCodeResp(resp)
                }

                override fun onFail(a: ApiException) {
                    super.onFail(a)
                    val resp = Response<Any>(a.stateCode, a.message)
                    mIForgotPasswordImpl.onSendCodeResp(resp)
                }

                override fun onAccessTokenTimeout() {
                    super.onAccessTokenTimeout()
                    sendEmailCodeForForgot(email)
                }
            })
        addDisposable(d)
    }

    override fun updatePassword(email: String, verifyCode: String, password: String) {
        val map = mapOf("email" to email, "verifyCode" to verifyCode, "password" to password)
        val d = FactoryCommon.updatePasswordByEmailCode(mIForgotPasswordImpl.context, map)
            .subscribeWith(object : NetSubscriber<Any>(mIForgotPasswordImpl.context) {
                override fun onSuccess(a: Any) {
                    val resp = a as Response<Any>
                    mIForgotPasswordImpl.resetEmailPasswordResp(resp, password)
                }

                override fun onFail(a: ApiException) {
                    super.onFail(a)
                    val resp = Response<Any>(a.stateCode, a.message)
                    mIForgotPasswordImpl.resetEmailPasswordResp(resp, null)
                }
            })
        addDisposable(d)
    }

}
