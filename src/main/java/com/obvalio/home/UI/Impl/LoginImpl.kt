/*
 * Runs the login screen: the login button is enabled only while both fields hold non-blank text,
 * and a click checks the account as an email and the password length before passing the typed
 * credentials to the presenter. While the request is pending, a spinning image replaces the button
 * label. loginResp gets the result, puts the button back, and on success sends the user to
 * fingerprint setup or to home based on stored preference flags; on failure it shows the server
 * message. Views are looked up by id from the activity each time they are used, and settings go
 * through the application's shared preferences.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontEditText
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.helper.Md5Utils
import com.obvalio.commongroup.Utils.helper.StringUtils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.home.UI.RegisterFirstActivity
import com.obvalio.home.UI.callback.LoginCallback
import com.obvalio.home.presenter.iface.ILoginPresenter
import com.obvalio.provider.MBase.API.Common.Response.Data.DataLogin
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.commongroup.Utils.helper.EditTextClearHelper
import com.obvalio.provider.MBase.config.OtherConstants

/**
 * The presenter's login result arrives through loginResp from the LoginCallback interface, and
 * clicks from the three views wired in setListener arrive in onClick.
 */
class LoginImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), LoginCallback {

    override fun loginResp(response: Response<DataLogin>?) {
        // The button is restored first so the spinner stops on both success and failure; the `!!`
        // on the next line throws if the response is null.
        showBtnView(false)
        if (response!!.isSuccessResponse) {
            val bol_isSupportFinger = BaseApplication.getInstance().sharedPreference.getBoolean("share_boolean_finger_support")
            val sharedAccount = BaseApplication.getInstance().sharedPreference.getString("user_account")
            val userAccount = activity.findViewById<FontEditText>(R.id.username_et).getText().toString()
            val userPwd = activity.findViewById<FontEditText>(R.id.password_et).getText().toString()
            if (bol_isSupportFinger && !sharedAccount.equals(userAccount)) {
                (activity as MBaseNormalActivity).goToFinger()
                BaseApplication.getInstance().sharedPreference.putBoolean("share_boolean_finger_set", false)
            } else if (bol_isSupportFinger && sharedAccount.equals(userAccount)
                    && !BaseApplication.getInstance().sharedPreference.getBoolean("share_boolean_finger_used")) {
                (activity as MBaseNormalActivity).goToFinger()
                BaseApplication.getInstance().sharedPreference.putBoolean("share_boolean_finger_set", false)
            } else {
                (activity as MBaseNormalActivity).goToHome()
                BaseApplication.getInstance().sharedPreference.putString("user_password", Md5Utils.md5(userPwd))
            }
        } else {
            // A failed login shows the response's stateMsg in a dialog with a single OK button.
            createDialog(response.stateMsg, "", context.getResources().getString(R.string.common_ok)).show()
        }
    }

    override fun initView() {
        // Starts with the spinner hidden and the button enabled or disabled according to whatever
        // text the fields already hold.
        showBtnView(false)
        checkBtnStatus()
    }

    override fun setListener() {
        activity.findViewById<LinearLayout>(R.id.login_ll).setOnClickListener(this)
        activity.findViewById<FontBoldTextView>(R.id.register_tv).setOnClickListener(this)
        activity.findViewById<FontBoldTextView>(R.id.forgot_password_tv).setOnClickListener(this)
        (activity.findViewById<CheckBox>(R.id.show_password)).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            // When checked, the password shows as plain text; when unchecked, it is masked again.
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    activity.findViewById<FontEditText>(R.id.password_et).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                } else {
                    activity.findViewById<FontEditText>(R.id.password_et).setTransformationMethod(PasswordTransformationMethod.getInstance())
                }
            }
        })
        // Caps input length at the configured maximums for account and password.
        StringUtils.addInputFilters(activity.findViewById<FontEditText>(R.id.username_et), OtherConstants.maxAccountLength)
        StringUtils.addInputFilters(activity.findViewById<FontEditText>(R.id.password_et), OtherConstants.maxPasswordLength)
        val accountHelper = EditTextClearHelper(activity.findViewById<FontEditText>(R.id.username_et),
                activity.findViewById<ImageView>(R.id.username_del_img))
        val pwdHelper = EditTextClearHelper(activity.findViewById<FontEditText>(R.id.password_et),
                activity.findViewById<ImageView>(R.id.password_del_img))
        // Every text change in either field re-runs checkBtnStatus, so the button tracks the field
        // contents.
        accountHelper.setOnTextChangedListener(object : EditTextClearHelper.OnTextChangedListener {
            override fun onTextChanged2(editStr: String) {
                checkBtnStatus()
            }
        })
        pwdHelper.setOnTextChangedListener(object : EditTextClearHelper.OnTextChangedListener {
            override fun onTextChanged2(editStr: String) {
                checkBtnStatus()
            }
        })

    }

    override fun initData() {
        // Fills in the account saved under user_account, when one exists, so a returning user only
        // types the password.
        val account = BaseApplication.getInstance().sharedPreference.getString("user_account")
        if (!TextUtils.isEmpty(account)) {
            activity.findViewById<FontEditText>(R.id.username_et).setText(account)
        }
        // A logout that arrived with the bool_islogout extra shows its message in a dialog.
        if (activity.getIntent().getBooleanExtra("bool_islogout", false)) {
            createDialog(activity.getIntent().getStringExtra("str_logout_msg"), "", context.getResources().getString(R.string.logout_confirm)).show()
        }
    }

    /**
     * 根据用户名和密码是否填写设置登陆按钮是否可以点击
     */
    private fun checkBtnStatus() {
        // Both the container and its label are enabled or disabled together, so the label's
        // appearance matches whether the container accepts clicks.
        activity.findViewById<LinearLayout>(R.id.login_ll).setEnabled(checkTextLength())
        activity.findViewById<FontTextView>(R.id.login_tv).setEnabled(checkTextLength())
    }

    private fun checkTextLength(): Boolean {
        val account = activity.findViewById<FontEditText>(R.id.username_et).getText().toString().trim()
        val pwd = activity.findViewById<FontEditText>(R.id.password_et).getText().toString().trim()
        // True only when both trimmed values are non-empty; a password of "   " trims to "" and
        // gives false.
        return !TextUtils.isEmpty(account) && account.length !== 0 && !TextUtils.isEmpty(pwd) && pwd.length !== 0
    }

    private fun checkPassWord(): Boolean {
        val account = activity.findViewById<FontEditText>(R.id.username_et).getText().toString().trim()
        // The email format is checked first, and a failure returns early with its own dialog, so
        // the password is not checked in that case.
        if (!StringUtils.isValidEmail(account)) {
            createDialog(context.getResources().getString(R.string.account_input_valid_email), "", context.getResources().getString(R.string.common_ok)).show()
            return false
        }
        val pwd = activity.findViewById<FontEditText>(R.id.password_et).getText().toString().trim()
        // The trimmed password must reach minPasswordLength, so surrounding spaces do not count
        // toward the minimum.
        if (checkTextLength() && pwd.length >= OtherConstants.minPasswordLength)
            return true
        else {
            createDialog(context.getResources().getString(R.string.account_pwd_format_error), "", context.getResources().getString(R.string.common_ok)).show()
            return false
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The spinner is shown before the call so the button cannot be tapped again while
            // waiting; the untrimmed field text is sent.
            R.id.login_ll -> if (checkPassWord()) {
                showBtnView(true)
                (presenter as ILoginPresenter).startLogin(activity.findViewById<FontEditText>(R.id.username_et).getText().toString(),
                        activity.findViewById<FontEditText>(R.id.password_et).getText().toString())
            }
            R.id.register_tv -> goToActivity(RegisterFirstActivity::class.java)
            // Opens the forgot-password route with a fade, passing the current username text as
            // str_email.
            R.id.forgot_password_tv -> ARouter.getInstance().build("/Home/ForgotPasswordActivity").withString("str_email", activity.findViewById<FontEditText>(R.id.username_et).getText().toString())
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
        }
    }


    /**
     * isClick true means a request is in flight: the overlay is shown, the label hidden, and the
     * image spins with a linear interpolator for an even rotation speed.
     */
    fun showBtnView(isClick: Boolean) {
        if (isClick) {
            activity.findViewById<RelativeLayout>(R.id.unclickable_rl).setVisibility(View.VISIBLE)
            activity.findViewById<FontTextView>(R.id.login_tv).setVisibility(View.GONE)
            activity.findViewById<ImageView>(R.id.login_img).setVisibility(View.VISIBLE)
            val animation = AnimationUtils.loadAnimation(context, R.anim.rotating) as RotateAnimation
            val lin = LinearInterpolator()
            animation.setInterpolator(lin)
            activity.findViewById<ImageView>(R.id.login_img).startAnimation(animation)
        } else {
            // The animation is cancelled only if one is attached and has started, then detached so
            // a later start begins fresh.
            if (activity.findViewById<ImageView>(R.id.login_img).getAnimation() !== null && activity.findViewById<ImageView>(R.id.login_img).getAnimation().hasStarted()) {
                activity.findViewById<ImageView>(R.id.login_img).getAnimation().cancel()
                activity.findViewById<ImageView>(R.id.login_img).setAnimation(null)
            }
            // Restores the idle state: label visible, spinner image and overlay gone.
            activity.findViewById<FontTextView>(R.id.login_tv).setVisibility(View.VISIBLE)
            activity.findViewById<ImageView>(R.id.login_img).setVisibility(View.GONE)
            activity.findViewById<RelativeLayout>(R.id.unclickable_rl).setVisibility(View.GONE)
        }
    }
}
