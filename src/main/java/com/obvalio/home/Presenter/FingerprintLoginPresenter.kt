package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.Utils.callback.ResultCallback
import com.obvalio.home.UI.callback.LoginCallback
import com.obvalio.home.presenter.iface.ILoginPresenter
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryCommon
import com.obvalio.provider.MBase.API.Common.Response.Data.DataLogin
import com.obvalio.provider.MBase.API.Common.Response.Data.DataProfile
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class FingerprintLoginPresenter(impl: BaseImpl): MBasePresenter(impl), ILoginPresenter {

    var mILoginImpl: LoginCallback = mBaseImpl as LoginCallback

    override fun startLogin(username: String, md5pw: String) {
        addDisposable(FactoryCommon.getLogin(mBaseImpl?.context,
            username, md5pw, "email_password",false)
            .subscribeWith(object : NetSubscriber<Any>(mILoginImpl.context,false){
                override fun onSuccess(a: Any) {

                    val loginResp = a as Response<DataLogin>
                    val accessToken = loginResp.data.access_token

                    //请求用户信息
                    requestProfile(accessToken, object : ResultCallback<DataProfile>{
                        override fun onSuccess(data: DataProfile?) {
                            if (data == null){
                                Logger.debug("user info is null", LogTags.levelDebug)
                                mILoginImpl.loginResp(Response<DataLogin>(null, "user info is null"))
                                return
                            }

                            loginResp.data.userid = data.userId
                            loginResp.data.username = data.username
                            loginResp.data.nickname = data.nickname
                            mILoginImpl.loginResp(loginResp)

                            FactoryCommon.handLoginInfo(loginResp,username, md5pw, "email_password")
                        }

                        override fun onFailure(stateCode: String?, error: String?) {
                            val resp = Response<DataLogin>(stateCode, error)
                            mILoginImpl.loginResp(resp)
                        }
                    })

                }

                override fun onFail(a: ApiException) {
                    super.onFail(a)
                    val resp = Response<DataLogin>(a.stateCode, a.message)
                    mILoginImpl.loginResp(resp)

                }
            }))
    }



}
