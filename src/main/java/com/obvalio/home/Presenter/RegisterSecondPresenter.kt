/*
 * Drives the second registration step, which requests an e-mail verification code and then creates
 * the account. sendEmailCodeForRegist posts the address and passes the reply to sendCodeResp.
 * emailRegisterNew hashes the password with MD5 and sends the registration. It then fetches the
 * profile with the returned access token and merges the user id and names into the login data.
 * Finally it stores that data through handLoginInfo and calls registerNewResp. On every failure
 * path the view receives a Response built from a code and a message.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.Utils.callback.ResultCallback
import com.obvalio.commongroup.Utils.helper.Md5Utils
import com.obvalio.home.Presenter.Interface.IRegisterSecondPresenter
import com.obvalio.home.UI.callback.RegisterSecondCallback
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryCommon
import com.obvalio.provider.MBase.API.Common.Response.Data.DataLogin
import com.obvalio.provider.MBase.API.Common.Response.Data.DataProfile
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class RegisterSecondPresenter(impl: BaseImpl) : MBasePresenter(impl), IRegisterSecondPresenter {

    var mIRegisterSecondImpl = getBaseImpl() as RegisterSecondCallback


    override fun sendEmailCodeForRegist(email: String?) {
        val s2 = FactoryCommon.sendEmailCodeForRegist(mIRegisterSecondImpl.context, email)
                .subscribeWith(object : NetSubscriber<Response<Any>>(mIRegisterSecondImpl.context) {
                    override fun onSuccess(t: Response<Any>?) {
                        handleSendCodeResponse(t)
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        mIRegisterSecondImpl.sendCodeResp(Response<Any>(e!!.stateCode, e.message))
                    }

                    private fun handleSendCodeResponse(t: Response<Any>?) {
                        mIRegisterSecondImpl.sendCodeResp(t)
                    }

                    override fun onAccessTokenTimeout() {
                        super.onAccessTokenTimeout()
                        // The code request is sent again after the base class handles the token
                        // timeout, and this repeats for every timeout.
                        sendEmailCodeForRegist(email)
                    }
                })
        addDisposable(s2)
    }

    override fun emailRegisterNew(email: String?, pw: String, code: String, lastname: String?, firstname: String?) {
        // The hash, not the raw password, is sent to the server and later passed to handLoginInfo.
        val md5Pw = Md5Utils.md5(pw)
        val s4 = FactoryCommon.emailRegisterNew(mIRegisterSecondImpl.context, email, md5Pw, code, lastname, firstname, false)
                .subscribeWith(object : NetSubscriber<Response<DataLogin>>(mIRegisterSecondImpl.activity) {
                    override fun onSuccess(t: Response<DataLogin>?) {
                        handleRegisterResponse(t)
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        mIRegisterSecondImpl.registerNewResp(Response(e!!.stateCode, e.message))
                    }

                    private fun handleRegisterResponse(t: Response<DataLogin>?) {
                        // This assumes a non-null response with data. The profile lookup must
                        // finish before the view hears of success, so registerNewResp is called
                        // only from this callback.
                        requestProfile(t!!.data.access_token, object : ResultCallback<DataProfile> {
                            override fun onSuccess(userInfo: DataProfile?) {
                                t.data.userid = userInfo!!.userId
                                t.data.username = userInfo.username
                                t.data.nickname = userInfo.nickname
                                // Stores the enriched login data together with the e-mail and the
                                // hashed password under the "email_password" login type.
                                FactoryCommon.handLoginInfo(t, email, md5Pw, "email_password")
                                mIRegisterSecondImpl.registerNewResp(t)
                            }

                            override fun onFailure(code: String, msg: String) {
                                // A failed profile lookup reaches the view as a registration
                                // response that carries the callback's code and message.
                                mIRegisterSecondImpl.registerNewResp(Response(code, msg))
                            }
                        })
                    }
                })
        addDisposable(s4)
    }
}
