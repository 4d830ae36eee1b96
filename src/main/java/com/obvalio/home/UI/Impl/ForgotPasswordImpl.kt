/*
 * Resets a password with a code sent to the account's email. The account field is filled from
 * "str_email", and every button first checks that email. The send button stays disabled while a
 * code request is pending and during the countdown that tick runs after a successful send. The
 * next button checks the code and passwords locally before the presenter's update. On success,
 * resetEmailPasswordResp updates the stored fingerprint password when the reset account is the
 * stored one, then closes the screen.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obvalio.commongroup.Utils.helper.Md5Utils
import com.obvalio.commongroup.Utils.helper.StringUtils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.home.UI.callback.ForgotPasswordCallback
import com.obvalio.home.presenter.iface.IForgotPasswordPresenter
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants

/**
 * Forgot password: a code is mailed to the account (resend after a 60 s countdown), then the code
 * and a new password set it; the password is sent as md5, as login sends it.
 */
class ForgotPasswordImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), ForgotPasswordCallback {

    /**
     * Seconds left before a resend. It goes back to 60 when it runs out.
     */
    private var countdown = 60

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.forgot_password_title)
        field(R.id.username_et).setText(activity.intent.getStringExtra("str_email"))
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.send_code_ll).setOnClickListener(this)
        activity.findViewById<View>(R.id.next_ll).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val email = text(R.id.username_et)
        // An invalid email blocks both buttons, including sending a code.
        if (!StringUtils.isValidEmail(email)) {
            createDialog(getString(R.string.account_input_valid_email), "", getString(R.string.common_ok)).show()
            return
        }
        when (v!!.id) {
            R.id.send_code_ll -> {
                // Disabled at once so repeated taps cannot send several requests. It is enabled
                // again on failure or when the countdown ends.
                activity.findViewById<View>(R.id.send_code_ll).isEnabled = false
                (presenter as IForgotPasswordPresenter).sendEmailCodeForForgot(email)
            }
            R.id.next_ll -> if (checkInput()) {
                getLoadingDialog().show()
                (presenter as IForgotPasswordPresenter).updatePassword(email, text(R.id.verification_code_et), Md5Utils.md5(text(R.id.password_et)))
            }
        }
    }

    private fun checkInput(): Boolean {
        // The checks run in order, and only the first failure is shown. For example, a 5-digit
        // code gives the code error even when the passwords differ.
        val error = when {
            text(R.id.verification_code_et).length != 6 -> R.string.account_vercode_error
            text(R.id.password_et).length < OtherConstants.minPasswordLength -> R.string.account_pwd_format_error
            text(R.id.password_et) != text(R.id.confirm_password_et) -> R.string.account_repwd_error
            else -> return true
        }
        createDialog(getString(error), "", getString(R.string.common_ok)).show()
        return false
    }

    private val tick = object : Runnable {
        override fun run() {
            val sendTv = activity.findViewById<TextView>(R.id.send_code_tv)
            if (countdown > 0) {
                // Shows the value, then decrements: 60s, 59s, … 1s. The next tick sees 0 and
                // resets, so the wait is about 60 s.
                sendTv.text = "${countdown--}s"
                postDelayed(1000, this)
            } else {
                countdown = 60
                sendTv.setText(R.string.account_send_again)
                activity.findViewById<View>(R.id.send_code_ll).isEnabled = true
            }
        }
    }

    override fun onSendCodeResp(response: Response<Any>?) {
        if (response!!.isSuccessResponse) {
            // A delay of 0 starts the countdown at once, from 60.
            postDelayed(0, tick)
            showToast(1001, String.format(getString(R.string.login_toast_code_has_sent), text(R.id.username_et)))
        } else {
            // A failed send enables the button again right away, with no countdown.
            activity.findViewById<View>(R.id.send_code_ll).isEnabled = true
            createDialog(response.stateMsg, "", getString(R.string.common_ok)).show()
        }
    }

    override fun resetEmailPasswordResp(response: Response<Any>?, password: String?) {
        dismissLoading()
        if (response!!.isSuccessResponse) {
            // A fingerprint login of this account goes on with the new password.
            val prefs = BaseApplication.getInstance().sharedPreference
            // Compared with the trimmed field, so a reset of any other account leaves the stored
            // password alone.
            if (text(R.id.username_et) == prefs.getString("user_account")) {
                // Stores the password that the presenter passes back. FingerLoginImpl sends it at
                // the next fingerprint login.
                prefs.putString("user_password", password)
            }
            showToast(1001, getString(R.string.forgot_password_done))
            finish()
        } else {
            createDialog(response.stateMsg, "", getString(R.string.common_ok)).show()
        }
    }

    private fun field(id: Int) = activity.findViewById<EditText>(id)

    /**
     * Every input is trimmed, so spaces around a password or code are dropped before the checks
     * and the request.
     */
    private fun text(id: Int) = field(id).text.toString().trim()
}
