/*
 * Logs a user in with an email and password. It hashes the password, sends the login request, and
 * on success uses the returned access token to fetch the profile before reporting to the screen.
 * The request is tracked through addDisposable. Login or profile failures reach the callback as a
 * Response built from a code and a message.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.Utils.callback.ResultCallback
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.helper.Md5Utils
import com.obvalio.home.UI.callback.LoginCallback
import com.obvalio.home.presenter.iface.ILoginPresenter
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryCommon
import com.obvalio.provider.MBase.API.Common.Response.Data.DataLogin
import com.obvalio.provider.MBase.API.Common.Response.Data.DataProfile
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class LoginPresenter(impl: BaseImpl) : MBasePresenter(impl), ILoginPresenter {

    /**
     * The cast needs the BaseImpl given to the constructor to implement LoginCallback, or
     * construction throws ClassCastException.
     */
    var mILoginImpl = getBaseImpl() as LoginCallback

    override fun startLogin(username: String, password: String) {
        // Only this hash is sent to the server and later stored, never the raw password.
        val md5Password = Md5Utils.md5(password)
        addDisposable(FactoryCommon.getLogin(mILoginImpl.context, username, md5Password,
                "email_password", false)
                .subscribeWith(object : NetSubscriber<Response<DataLogin>>(mILoginImpl.context, false) {
                    override fun onSuccess(t: Response<DataLogin>?) {
                        handleLoginResponse(t)
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        // The non-null assertion means a null exception here throws instead of
                        // reporting.
                        mILoginImpl.loginResp(Response(e!!.stateCode, e.message))
                    }

                    private fun handleLoginResponse(t: Response<DataLogin>?) {
                        // The profile request depends on the login token, so it can only start
                        // after login succeeds.
                        requestProfile(t!!.data.access_token, object : ResultCallback<DataProfile> {
                            override fun onSuccess(userInfo: DataProfile?) {
                                mILoginImpl.loginResp(t)
                                // A null profile is only logged, so the login info is not stored.
                                if (userInfo == null) Logger.debug("user info is null", LogTags.levelDebug)
                                else {
                                    t.data.userid = userInfo.userId
                                    t.data.username = userInfo.username
                                    t.data.nickname = userInfo.nickname
                                    // The profile's id and names are copied onto the login data
                                    // before it is stored.
                                    FactoryCommon.handLoginInfo(t, username, md5Password, "email_password")
                                }
                            }

                            override fun onFailure(code: String, msg: String) {
                                mILoginImpl.loginResp(Response(code, msg))
                            }

                        })
                    }
                }))
    }
}
