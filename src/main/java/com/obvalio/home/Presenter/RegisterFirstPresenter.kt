/*
 * Checks an e-mail address during the first registration step and reports the outcome to the view
 * through registerResp. emailVerify first checks the address format locally. Only a well-formed
 * address is sent to the server, and its subscription is handed to the base presenter for
 * disposal.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.Utils.helper.StringUtils
import com.obvalio.home.R
import com.obvalio.home.presenter.iface.RegisterFirstPresenter as IRegisterFirstPresenter
import com.obvalio.home.UI.callback.RegisterFirstCallback
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class RegisterFirstPresenter(impl: BaseImpl) : MBasePresenter(impl), IRegisterFirstPresenter {


    var mIRegisterFirstImpl = getBaseImpl() as RegisterFirstCallback
    override fun emailVerify(email: String) {
        if (StringUtils.isValidEmail(email)) {
            val s1 = FactoryIPC.emailVerify(mIRegisterFirstImpl.context, email)
                    .subscribeWith(object : NetSubscriber<Response<Any>>(mIRegisterFirstImpl.context) {
                        override fun onSuccess(t: Response<Any>?) {
                            handleEmailResponse(t)
                        }

                        override fun onFail(e: ApiException?) {
                            super.onFail(e)
                            mIRegisterFirstImpl.registerResp(Response<Any>(e!!.stateCode, e.message))
                        }

                        private fun handleEmailResponse(t: Response<Any>?) {
                            mIRegisterFirstImpl.registerResp(t)

                        }

                        override fun onAccessTokenTimeout() {
                            super.onAccessTokenTimeout()
                            // After the base class handles an expired access token, the same
                            // address is verified again; every further timeout triggers another
                            // retry.
                            emailVerify(email)
                        }
                    })
            addDisposable(s1)

        } else {
            // A malformed address never reaches the network: the view receives a Response with an
            // empty code and the localized validation message.
            mIRegisterFirstImpl.registerResp(Response("", mIRegisterFirstImpl.context.getString(R.string.account_input_valid_email)))
            return
        }
    }
}
