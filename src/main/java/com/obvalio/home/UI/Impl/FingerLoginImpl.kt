/*
 * Shows the stored account and offers a fingerprint dialog or a switch to password login. A
 * recognised finger logs in through the presenter with the account and password kept in shared
 * preferences. loginResp then either opens home through the host activity or shows the server's
 * message. ForgotPasswordImpl writes a new password to the same key after a reset of this account,
 * so fingerprint login goes on working.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.home.UI.callback.LoginCallback
import com.obvalio.home.presenter.iface.ILoginPresenter
import com.obvalio.provider.MBase.API.Common.Response.Data.DataLogin
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.Dialog.finger.FingerprintCallback
import com.obvalio.provider.MBase.Utils.Dialog.finger.FingerprintDialog

/**
 * Fingerprint login: a recognised finger logs in with the stored account and md5 password; the
 * password login stays one tap away. A logout notice (str_logout_msg) is shown on entry.
 */
class FingerLoginImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), LoginCallback {

    /**
     * Fetched from the application on every access.
     */
    private val prefs get() = BaseApplication.getInstance().sharedPreference

    override fun initView() {
        // Shown for display only; onSuccess reads the preferences again when logging in.
        activity.findViewById<TextView>(R.id.finger_account_tv).text = prefs.getString("user_account")
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.finger_login_ll).setOnClickListener(this)
        activity.findViewById<View>(R.id.password_login_tv).setOnClickListener(this)
    }

    override fun initData() {
        val msg = activity.intent.getStringExtra("str_logout_msg")
        // Without the extra, or with an empty one, no dialog opens.
        if (!TextUtils.isEmpty(msg)) {
            // A notice with a single confirm button and no further action.
            createDialog(msg, "", getString(R.string.logout_confirm)).show()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.finger_login_ll -> FingerprintDialog.Builder(activity).setCallback(fingerprintCallback).build().show()
            R.id.password_login_tv -> {
                ARouter.getInstance().build("/Home/LoginActivity")
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
                // Finishing means going back from password login does not return here.
                finish()
            }
        }
    }

    private val fingerprintCallback = object : FingerprintCallback {
        // Cancelling does nothing, and the screen stays as it is.
        override fun onCancel() {
        }

        override fun onSuccess() {
            getLoadingDialog().show()
            (presenter as ILoginPresenter).startLogin(prefs.getString("user_account"), prefs.getString("user_password"))
        }

        override fun onError() {
            showToast(1003, getString(R.string.finger_print_dialog_error))
        }

        override fun onMismatch() {
            showToast(1002, getString(R.string.finger_print_mismatch))
        }
    }

    override fun loginResp(response: Response<DataLogin>?) {
        dismissLoading()
        // On success it hands over to goToHome, which needs the host to be an MBaseNormalActivity.
        if (response!!.isSuccessResponse) {
            (activity as MBaseNormalActivity).goToHome()
        } else {
            createDialog(response.stateMsg, "", getString(R.string.common_ok)).show()
        }
    }
}
