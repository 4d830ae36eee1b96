/*
 * Runs the launch screen: it hides the system bars, starts a background notch check, asks for
 * phone-state permission and, once that request finishes whatever its outcome, decides the next
 * screen. A user stored less than seven days ago with account and password is logged in again,
 * through a login request followed by a profile request. Success leads to the main screen, failure
 * to a login screen, and one error code to a forced logout. Older users lose their stored token,
 * and with no user the fingerprint or plain login screen opens. Every route navigates through
 * ARouter, mostly after a Handler delay, and then finishes this activity.
 */
package com.calnobex.ipc

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.firebase.iid.FirebaseInstanceId
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.Utils.callback.ResultCallback
import com.obvalio.commongroup.Utils.app.AppManager
import com.obvalio.commongroup.Utils.thread.ThreadPoolManager
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.helper.NotchHelper
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.provider.IPC.DB.DataManager.GreenDaoHelp
import com.obvalio.provider.IPC.upgrade.AppUpgradeManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryCommon
import com.obvalio.provider.MBase.API.Common.Response.Data.DataLogin
import com.obvalio.provider.MBase.API.Common.Response.Data.DataProfile
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.BasePermissionActivity
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.obvalio.provider.MBase.Utils.AnalyticsReporter
import com.obvalio.provider.MBase.Utils.EventAnalytics
import com.obvalio.provider.MBase.config.OtherConstants
import com.tencent.bugly.crashreport.CrashReport

class WelcomeActivity : MBaseNormalActivity() {

    override fun setContentView() {
        // The no-title feature has to be requested before any content is set, so both window calls
        // come before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.setContentView(R.layout.app_activity_welcome)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The value is assigned before the superclass onCreate runs, so it is already set when
        // that code executes.
        AppManager.getInstance().value = 1
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        // 检测是否有刘海屏并上传到 Bugly
        ThreadPoolManager.getInstance().execute {
            // Runs on a pool thread, so the notch flag on the application may still be unset while
            // the rest of init and the routing go ahead.
            BaseApplication.getInstance().isNotchScreen = NotchHelper.isNotchScreen(this@WelcomeActivity)
            CrashReport.putUserData(this@WelcomeActivity,OtherConstants.hasNs, "${BaseApplication.getInstance().isNotchScreen}")
        }
        requestPermissions(
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                object : BasePermissionActivity.PermissionCallbackAdapter() {
                    // The counts are passed on but not checked here, so routing goes ahead whether
                    // the permission was granted, refused or blocked.
                    override fun onFinished(refusedCount: Int, neverAskCount: Int) {
                        super.onFinished(refusedCount, neverAskCount)
                        checkIsPushStar()
                    }
                }
        )
        AnalyticsReporter.reportDeviceInfo()
        setHideVirtualKey(window)
    }

    /**
     * 设置是否显示空白区导航条
     */
    private fun setHideVirtualKey(window: Window) {
        // The two branches differ only in the last flag: IMMERSIVE_STICKY exists from API 19, and
        // older systems get LOW_PROFILE instead.
        val uiOptions: Int = if (Build.VERSION.SDK_INT >= 19) {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
        }
        window.decorView.systemUiVisibility = uiOptions
    }


    private fun checkIsPushStar() {
        // The push token is stored on each launch, overwriting the value saved by the last one.
        BaseApplication.getInstance().sharedPreference.putString("share_str_push_token", FirebaseInstanceId.getInstance().token)
        // Whether the phone has a fingerprint sensor, read by the fingerprint login offers.
        BaseApplication.getInstance().sharedPreference.putBoolean("share_boolean_finger_support", FingerprintManagerCompat.from(this).isHardwareDetected)
        // A null user from the local database sends control to the fingerprint or plain login
        // branch at the bottom.
        val user = GreenDaoHelp.getUserInfo()
        if (null != user) {
            EventAnalytics.instance.setUserId(user.userId)
            val loginTime = user.startTime
            val now = System.currentTimeMillis()
            // The window is 604,800,000 ms, seven days, which fits in Int. A login eight days ago
            // gives 691,200,000, fails the test, clears the token and opens login. A startTime in
            // the future gives a negative difference and still passes.
            if (now - loginTime < 7 * 24 * 60 * 60 * 1000) {
                // When account or password is empty, login opens after the usual delay.
                if ("" != user.userAccount && "" != user.userPwd) {
                    Logger.debug("start auto login:" + (now - loginTime), LogTags.levelLogin)
                    // The callbacks measure time from now, taken before the login request, so the
                    // elapsed time covers both the login and the profile request.
                    startAutoLogin(user.userAccount, user.userPwd, object : ResultCallback<DataLogin> {
                        override fun onSuccess(data: DataLogin?) {
                            val doneTime = System.currentTimeMillis()
                            // An elapsed time below retryDelay is used as the delay itself,
                            // otherwise the delay is 0; a login that took 400 ms, if that is below
                            // retryDelay, opens the main screen 400 ms after it returns.
                            if (doneTime - now < OtherConstants.retryDelay) {
                                goToMain((doneTime - now).toInt())
                            } else {
                                goToMain(0)
                            }
                        }

                        // Also reached when the profile request fails after a good login, since
                        // startAutoLogin forwards that failure here.
                        override fun onFailure(errno: String, errmsg: String?) {
                            val doneTime = System.currentTimeMillis()
                            if (doneTime - now < OtherConstants.retryDelay) {
                                goToLogin((doneTime - now).toInt())
                            } else {
                                goToLogin(0)
                            }
                        }
                    })
                } else {
                    goToLogin(OtherConstants.retryDelay)
                }
            } else {
                // The stored token is removed before the login screen is scheduled.
                GreenDaoHelp.deleteTokenInfo()
                goToLogin(OtherConstants.retryDelay)
            }
        } else {
            val isSupportFinger = BaseApplication.getInstance().sharedPreference.getBoolean("share_boolean_finger_support")
            val isSetUpFinger = BaseApplication.getInstance().sharedPreference.getBoolean("share_boolean_finger_set")
            // Both flags come from preferences; the support flag is the value written from the
            // hardware check at the top of this method.
            if (isSupportFinger && isSetUpFinger) {
                // 以前支持用过指纹登陆
                Handler().postDelayed({
                    ARouter.getInstance().build("/Home/FingerPrintLoginActivity")
                            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
                    // Unlike goToLogin, this path does not call checkAppVersion before finishing.
                    finish()
                }, OtherConstants.retryDelay.toLong())
            } else {
                goToLogin(OtherConstants.retryDelay)
            }
        }
    }

    private fun checkAppVersion() {
        // Called just before finish on most routes, with this activity as the context given to the
        // upgrade manager.
        AppUpgradeManager.getInstance(this).checkAppUpdate()
    }

    private fun startAutoLogin(username: String?, md5pw: String?, iBaseCallback1: ResultCallback<DataLogin>) {
        // Login first, then a profile fetch with the returned access token; the caller's callback
        // hears one result, or none when the forced-logout code arrives.
        FactoryCommon.getLogin(this@WelcomeActivity, username, md5pw, "email_password", true).subscribe(object : NetSubscriber<Response<DataLogin>>(this@WelcomeActivity, false) {
            override fun onSuccess(t: Response<DataLogin>?) {
                val token = t!!.data.access_token
                requestProfile(token, object : ResultCallback<DataProfile> {
                    override fun onSuccess(data2: DataProfile?) {
                        // The profile's id and names overwrite the login data before handLoginInfo
                        // is called, so it receives them together with the credentials and the
                        // login type.
                        t.data.apply {
                            userid=data2!!.userId
                            this.username=data2!!.username
                            nickname=data2!!.nickname
                        }

                        FactoryCommon.handLoginInfo(t, username, md5pw, "email_password")
                        iBaseCallback1.onSuccess(t.data)
                    }

                    override fun onFailure(errno: String, errmsg: String?) {
                        iBaseCallback1.onFailure(errno, errmsg)
                    }
                })
            }

            override fun onFail(e: ApiException?) {
                super.onFail(e)
                try {
                    // Code 105006 sends the user to loginOtherDevice, which navigates and finishes
                    // by itself, and the return keeps the caller's callback from running.
                    if (e!!.stateCode == "105006") {
                        loginOtherDevice(e.message.toString())
                        return
                    }
                } catch (ex: Exception) {
                    Logger.logException(ex)
                }
                // Any other error code and its message are passed to the caller, which then takes
                // the login route.
                iBaseCallback1.onFailure(e!!.stateCode, e.message)
            }
        })
    }


    /**
     * 异地登录  退出登录
     */
    fun loginOtherDevice(errorMsg: String) {
        // Credentials are read from preferences here, not from the database user.
        val username = BaseApplication.getInstance().sharedPreference.getString("user_account")
        val password = BaseApplication.getInstance().sharedPreference.getString("user_password")
        val isSetUpFinger = BaseApplication.getInstance().sharedPreference.getBoolean("share_boolean_finger_set")
        val isSupportFinger = BaseApplication.getInstance().sharedPreference.getBoolean("share_boolean_finger_support")
        // The fingerprint screen is chosen only when both stored strings are non-empty and both
        // fingerprint flags are true; either screen gets the error message.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && isSetUpFinger && isSupportFinger) {
            // 以前用过指纹登陆
            ARouter.getInstance().build("/Home/FingerPrintLoginActivity")
                    .withString("str_logout_msg", errorMsg)
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
        } else {
            ARouter.getInstance().build("/Home/LoginActivity")
                    .withBoolean("bool_islogout", true)
                    .withString("str_logout_msg", errorMsg)
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
        }
        // Navigation happens at once, with no delay; the token is removed and the version checked
        // only after the next screen has been requested.
        GreenDaoHelp.deleteTokenInfo()
        checkAppVersion()
        finish()
    }

    /**
     * Same screen choice as loginOtherDevice but with no logout message; navigation, version check
     * and finish all run inside the posted runnable, so this activity stays on screen for timeMS.
     */
    private fun goToLogin(timeMS: Int) {
        val username = BaseApplication.getInstance().sharedPreference.getString("user_account")
        val password = BaseApplication.getInstance().sharedPreference.getString("user_password")
        val isSetUpFinger = BaseApplication.getInstance().sharedPreference.getBoolean("share_boolean_finger_set")
        val isSupportFinger = BaseApplication.getInstance().sharedPreference.getBoolean("share_boolean_finger_support")
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && isSetUpFinger && isSupportFinger) {
            // 以前用过指纹登陆
            Handler().postDelayed({
                ARouter.getInstance().build("/Home/FingerPrintLoginActivity")
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
                checkAppVersion()
                finish()
            }, timeMS.toLong())
        } else {
            Handler().postDelayed({
                ARouter.getInstance().build("/Home/LoginActivity")
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
                checkAppVersion()
                finish()
            }, timeMS.toLong())
        }

    }

    private fun checkStartMainActivity() {
        // There are three outcomes: no intent or no message flag opens the plain main screen and
        // checks the version, while a set flag clears notifications and forwards the message type
        // without a version check.
        if (intent == null) {
            ARouter.getInstance()
                    .build("/Home/MainActivity")
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
            checkAppVersion()
            finish()
        } else {
            if (intent.getBooleanExtra("bool_isgotomessage", false)) {
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.cancelAll()
                ARouter.getInstance()
                        .build("/Home/MainActivity")
                        .withBoolean("bool_isgotomessage", true)
                        .withInt("int_message_type",intent.getIntExtra("int_message_type",0))
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
                finish()
            } else {
                ARouter.getInstance()
                        .build("/Home/MainActivity")
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
                checkAppVersion()
                finish()
            }
        }
    }

    /**
     * Even with a delay of 0 the check is posted, so it runs only after the current callback has
     * returned.
     */
    private fun goToMain(timeMS: Int) {
        Handler().postDelayed({
            checkStartMainActivity()
        }, timeMS.toLong())
    }

    /**
     * Error messages are switched off for this request through shouldShowErrorMessage, so failures
     * reach the caller only through its callback; the callback may be null, in which case only the
     * names are saved.
     */
    fun requestProfile(token: String, callback: ResultCallback<DataProfile>?) {
        FactoryCommon.getProfileBytoken(token).subscribe(object : NetSubscriber<Response<DataProfile>>(this@WelcomeActivity, false) {
            override fun shouldShowErrorMessage(): Boolean {
                return false
            }

            override fun onSuccess(response: Response<DataProfile>) {
                // The callback runs before the first and last names are saved, so anything it does
                // synchronously still sees the previous names in preferences.
                callback?.onSuccess(response.data)
                BaseApplication.getInstance().sharedPreference.putString("share_str_first_name", response.data.firstName)
                BaseApplication.getInstance().sharedPreference.putString("share_str_last_name", response.data.lastName)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Any error, an access token timeout too, is reported with the code "-100" and the
                // exception message; the request is not sent again with the same token.
                callback?.onFailure("-100", e.message)
            }
        })
    }
}
