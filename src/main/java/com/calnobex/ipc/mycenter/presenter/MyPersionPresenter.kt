/*
 * Handles signing out and loading the user profile for the personal center, passing results to the
 * view cast from getBaseImpl(). Logout sends a request through FactoryCommon. When the server
 * answers or reports an expired token, it releases StationDataManager, deletes the stored token
 * info and routes to a login screen through ARouter. requestProfile reads the stored user from
 * GreenDaoHelp and hands its access token to the inherited requestProfile overload. It then
 * reports the profile, or null, to the view. Each network subscription is registered with
 * addDisposable.
 */
package com.calnobex.ipc.mycenter.presenter

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.MvpBase.UIBase.ActivityStackManager
import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.Utils.callback.ResultCallback
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.provider.IPC.DB.DataManager.GreenDaoHelp
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryCommon
import com.obvalio.provider.MBase.API.Common.Response.Data.DataProfile
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.calnobex.ipc.mycenter.UI.Interface.IMyPersionImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyPersionPresenter

class MyPersionPresenter(impl: BaseImpl) : MBasePresenter(impl), IMyPersionPresenter {

    override fun Logout() {
        val subscription = FactoryCommon.logout(mIMyPersionImpl.getContext())
                .subscribeWith(object : NetSubscriber<Response<Any>>(mIMyPersionImpl.getContext()) {
                    override fun onSuccess(t: Response<Any>?) {
                        onLogoutResponse(t)
                    }

                    // Cleanup runs first, so the login screen starts without the station cache or
                    // token; four stored preferences then pick the screen. Fingerprint login is
                    // chosen only when account and password are both non-empty and both finger
                    // flags are true. For example, a saved account with an empty password falls
                    // through to the regular LoginActivity.
                    private fun onLogoutResponse(response: Response<*>?) {
                        StationDataManager.getInstance().release()
                        GreenDaoHelp.deleteTokenInfo()
                        val userName = BaseApplication.getInstance().getSharedPreference().getString("user_account")
                        val userPwd = BaseApplication.getInstance().getSharedPreference().getString("user_password")
                        val fingerIsSet = BaseApplication.getInstance().getSharedPreference()
                                .getBoolean("share_boolean_finger_set")
                        val fingerSupport = BaseApplication.getInstance().getSharedPreference()
                                .getBoolean("share_boolean_finger_support")
                        if (!TextUtils.isEmpty(userName)
                                && !TextUtils.isEmpty(userPwd)
                                && fingerIsSet && fingerSupport) {

                            // 之前指纹支持的登录方式
                            ARouter.getInstance().build("/Home/FingerPrintLoginActivity")
                                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                    .navigation()
                            // The name passed to clearTaskUntil matches the destination just
                            // opened, so the route string and this name must change together.
                            ActivityStackManager.getInstance().clearTaskUntil("FingerPrintLoginActivity")
                        } else {

                            // 普通模式的登录方式
                            ARouter.getInstance().build("/Home/LoginActivity")
                                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                    .navigation()
                            ActivityStackManager.getInstance().clearTaskUntil("LoginActivity")
                        }
                    }

                    // Only the base handling runs here: the view gets no callback when logout
                    // fails, and no local data is cleared.
                    override fun onFail(apiException: ApiException?) {
                        super.onFail(apiException)
                    }

                    override fun onAccessTokenTimeout() {
                        // token失效，跳转到登录页
                        StationDataManager.getInstance().release()
                        GreenDaoHelp.deleteTokenInfo()
                        // Unlike a normal logout response, this path ignores the fingerprint
                        // settings and always opens the regular LoginActivity after the same
                        // cleanup.
                        ARouter.getInstance().build("/Home/LoginActivity")
                                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                .navigation()
                        ActivityStackManager.getInstance().clearTaskUntil("LoginActivity")
                    }
                })
        addDisposable(subscription)
    }

    override fun requestProfile() {
        val user = GreenDaoHelp.getUserInfo()

        // Without a stored user there is no token to send, so the view is told null and no request
        // is made.
        if (user == null) {
            // no stored user
            mIMyPersionImpl.requestProfileResp(null)
            return
        }
        val accessToken = user.accessToken
        requestProfile(accessToken, object: ResultCallback<DataProfile> {
            override fun onSuccess(data: DataProfile?) {
                mIMyPersionImpl.requestProfileResp(data)
            }

            // The failure code and message are dropped, so the view sees the same null as in the
            // no-user case and cannot tell the two apart.
            override fun onFailure(code: String?, message: String?) {
                mIMyPersionImpl.requestProfileResp(null)
            }
        })
    }

    /**
     * Declared after the methods but initialised during construction, before any method can run.
     * The cast throws ClassCastException if the BaseImpl passed in does not implement
     * IMyPersionImpl.
     */
    var mIMyPersionImpl: IMyPersionImpl = getBaseImpl() as IMyPersionImpl
}
