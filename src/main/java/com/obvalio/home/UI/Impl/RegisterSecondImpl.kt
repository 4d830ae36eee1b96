/*
 * Runs the second step of email registration, where the user enters a password, its confirmation
 * and an emailed verification code. setListener wires every click and text change; checkBtnStatus
 * keeps the next button enabled only while all three fields hold text, and checkRegInfoFormat does
 * the stricter checks at tap time. Sending a code and registering both go through the presenter,
 * whose answers come back through sendCodeResp and registerNewResp. A successful send starts
 * mRunnable, a self-reposting countdown that shares totalMinute and isStop. The email and both
 * names come from the launching intent's string extras.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontEditText
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.helper.StringUtils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.home.UI.NoMailActivity
import com.obvalio.home.UI.callback.RegisterSecondCallback
import com.obvalio.home.Presenter.Interface.IRegisterSecondPresenter
import com.obvalio.provider.MBase.API.Common.Response.Data.DataLogin
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.commongroup.Utils.helper.EditTextClearHelper
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants

/**
 * Handles the views of the hosting activity and receives the presenter's results through
 * RegisterSecondCallback; getPresenter is cast to IRegisterSecondPresenter whenever a request is
 * made.
 */
class RegisterSecondImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), RegisterSecondCallback {
    /**
     * Seconds left on the resend countdown; mRunnable lowers it by one after each tick and puts it
     * back to 60 when the countdown ends.
     */
    private var totalMinute = 60 //倒计时60s
    /**
     * When true, the next mRunnable tick ends the countdown early and clears the flag again.
     */
    private var isStop = false

    override fun initView() {
        /*设置标题栏*/
        TitleBarHelper.setBackIcon(getActivity(), R.drawable.btn_close_white)

        // The next button starts disabled; only checkBtnStatus turns it on, once all three fields
        // have text.
        getActivity().findViewById<FontTextView>(R.id.next_ll).isEnabled = false
        val tv = getActivity().findViewById<FontTextView>(R.id.reg_not_code_tv)
        // Assigning flags replaces every paint flag with underline alone, which is why
        // anti-aliasing is switched back on right after.
        tv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tv.paint.isAntiAlias = true
    }

    override fun setListener() {
        val click = this
        // Each of these views goes to the same onClick, which picks the action by view id.
        getActivity().findViewById<LinearLayout>(R.id.send_code_ll).setOnClickListener(click)
        getActivity().findViewById<FontTextView>(R.id.next_ll).setOnClickListener(click)
        getActivity().findViewById<FontBoldTextView>(R.id.reg_use_agreement_tv).setOnClickListener(click)
        getActivity().findViewById<FontBoldTextView>(R.id.reg_privacy_agreement_tv).setOnClickListener(click)
        getActivity().findViewById<FontTextView>(R.id.reg_not_code_tv).setOnClickListener(click)

        //限定EditText的输入内容不超过最大值
        StringUtils.addInputFilters(getActivity().findViewById<FontEditText>(R.id.password_et), OtherConstants.maxPasswordLength)
        // Both password fields share the same input length cap, so a pasted value cannot exceed
        // OtherConstants.maxPasswordLength in either field.
        StringUtils.addInputFilters(getActivity().findViewById<FontEditText>(R.id.confirm_password_et), OtherConstants.maxPasswordLength)

        /*密码EditText*/
        val clearPassword = EditTextClearHelper(getActivity().findViewById<FontEditText>(R.id.password_et), getActivity().findViewById<ImageView>(R.id.password_del_img))
        val clearConfirmPassword = EditTextClearHelper(getActivity().findViewById<FontEditText>(R.id.confirm_password_et), getActivity().findViewById<ImageView>(R.id.confirm_password_del_img))
        val clearVerificationCode = EditTextClearHelper(getActivity().findViewById<FontEditText>(R.id.verification_code_et), getActivity().findViewById<ImageView>(R.id.smscode_del_img))
        // The password and confirm fields report changes through EditTextClearHelper. The verification
        // code field uses its own TextWatcher, but every path ends in checkBtnStatus.
        clearPassword.setOnTextChangedListener(object : EditTextClearHelper.OnTextChangedListener {
            override fun onTextChanged2(text: String) {
               checkBtnStatus()
            }
        })
        clearConfirmPassword.setOnTextChangedListener(object : EditTextClearHelper.OnTextChangedListener {
            override fun onTextChanged2(text: String) {
               checkBtnStatus()
            }
        })


        getActivity().findViewById<FontEditText>(R.id.verification_code_et).addTextChangedListener(object : TextWatcher{
            // Only afterTextChanged does any work; the other two callbacks are empty but are
            // required by the interface.
            override fun afterTextChanged(s: Editable?) {
                checkBtnStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })




        /*显示/隐藏密码*/
        getActivity().findViewById<CheckBox>(R.id.show_password).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // “显示”
                getActivity().findViewById<FontEditText>(R.id.password_et).setTransformationMethod(HideReturnsTransformationMethod.getInstance()) // 设置为：文字可见
            } else {
                // “隐藏”
                getActivity().findViewById<FontEditText>(R.id.password_et).setTransformationMethod(PasswordTransformationMethod.getInstance()) // 设置为：文字隐藏
            }
        }

        getActivity().findViewById<CheckBox>(R.id.show_confirm_password).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // “显示”
                getActivity().findViewById<FontEditText>(R.id.confirm_password_et).setTransformationMethod(HideReturnsTransformationMethod.getInstance()) // 设置为：文字可见
            } else {
                // “隐藏”
                getActivity().findViewById<FontEditText>(R.id.confirm_password_et).setTransformationMethod(PasswordTransformationMethod.getInstance()) // 设置为：文字隐藏
            }
        }
    }

    /**
     * Checks only that each field is non-empty, so a password "a", a confirmation "b" and a code
     * "1" already enable the button; length and match are checked later in checkRegInfoFormat.
     */
    private fun checkBtnStatus() {
        /*按钮可点击状态设置*/
        getActivity().findViewById<FontTextView>(R.id.next_ll).isEnabled = (!TextUtils.isEmpty(getActivity().findViewById<FontEditText>(R.id.password_et).text)
                && !TextUtils.isEmpty(getActivity().findViewById<FontEditText>(R.id.confirm_password_et).text)
                && !TextUtils.isEmpty(getActivity().findViewById<FontEditText>(R.id.verification_code_et).text))
    }

    override fun onClick(v: View?) {
        // The non-null assertion throws if a null view is ever passed in.
        val i = v!!.id
        if (i == R.id.send_code_ll) {
            // 发送验证码
            getActivity().findViewById<LinearLayout>(R.id.send_code_ll).isEnabled = false
            getActivity().findViewById<FontTextView>(R.id.send_code_tv).isEnabled = false
            (getPresenter() as IRegisterSecondPresenter).sendEmailCodeForRegist(getActivity().intent.getStringExtra("str_email"))

        } else if (i == R.id.next_ll) {//注册新用户
            // A tap is ignored when isFastClick reports that it came too soon after the last one.
            if (!isFastClick()) {
                // Nothing is sent when validation fails. The code is checked in trimmed form but
                // passed to the presenter as typed, and the password is passed untrimmed.
                if (checkRegInfoFormat()) {
                    (getPresenter() as IRegisterSecondPresenter).emailRegisterNew(getActivity().intent.getStringExtra("str_email"), getActivity().findViewById<FontEditText>(R.id.password_et).text.toString(), getActivity().findViewById<FontEditText>(R.id.verification_code_et).text.toString(), getActivity().intent.getStringExtra("str_last_name"), getActivity().intent.getStringExtra("str_first_name"))
                }
            }
        } else if (i == R.id.reg_use_agreement_tv) {//用户协议
            // Opens the routed web view screen on a page bundled in the app's assets, with a fade
            // in and out.
            ARouter.getInstance().build("/Home/WebViewNormalActivity").withString("str_url", "file:///android_asset/agreement.html").withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
        } else if (i == R.id.reg_privacy_agreement_tv) {//隐私协议
            ARouter.getInstance().build("/Home/WebViewNormalActivity").withString("str_url", "file:///android_asset/privacy.html").withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
        } else if (i == R.id.reg_not_code_tv) {//不用校验码
            // The help screen for a code mail that did not arrive.
            getActivity().startActivity(Intent(getActivity(), NoMailActivity::class.java).putExtra("str_email", getActivity().intent.getStringExtra("str_email")))
        }
    }


    /**
     * Each run shows the remaining seconds and posts itself again after 1000 ms. Starting from 60,
     * the labels run from "60s" down to "0s" over 61 runs; on the next run totalMinute is -1, so
     * the label goes back to the resend text and the button is enabled again.
     */
    private val mRunnable = object : Runnable {
        override fun run() {
            // Disabling again on every tick keeps the button locked for the whole countdown, even
            // if something enabled it in between.
            getActivity().findViewById<LinearLayout>(R.id.send_code_ll).isEnabled = false
            getActivity().findViewById<FontTextView>(R.id.send_code_tv).isEnabled = false
            val send_tip = getContext().resources.getString(R.string.account_send_again)
            getActivity().findViewById<FontTextView>(R.id.send_code_tv).text = totalMinute.toString() + "s"
            // The countdown ends when the seconds drop below zero or when isStop is set.
            if (totalMinute < 0 || isStop) {
                isStop = false
                totalMinute = 60
                getActivity().findViewById<FontTextView>(R.id.send_code_tv).text = send_tip
                getActivity().findViewById<LinearLayout>(R.id.send_code_ll).isEnabled = true
                getActivity().findViewById<FontTextView>(R.id.send_code_tv).isEnabled = true
            } else {
                postDelayed(1000, this)
            }
            totalMinute -= 1
        }
    }

    /**
     * Called by the presenter with the send-code result; the work is moved onto the UI thread
     * because it touches views. A null response throws at the assertion.
     */
    override fun sendCodeResp(response: Response<Any>?) {
        getActivity().runOnUiThread {
            if (response!!.isSuccessResponse) {
                // A delay of 0 shows the first "60s" label right away instead of after one second.
                postDelayed(0, mRunnable)
                val str = getContext().resources.getString(R.string.login_toast_code_has_sent)
                // The sent-code message is formatted with the email from the intent.
                showToast(1001, String.format(str, getActivity().intent.getStringExtra("str_email")))
            } else {
                // After a failure the send button is enabled again so the user can retry, and the
                // server's stateMsg is shown in a dialog.
                getActivity().findViewById<LinearLayout>(R.id.send_code_ll).isEnabled = true
                getActivity().findViewById<FontTextView>(R.id.send_code_tv).isEnabled = true
                createDialog(response.stateMsg,"",getContext().resources.getString(R.string.common_ok)).show()
            }
        }
    }

    /**
     * Called by the presenter with the registration result, which is handled on the UI thread. On
     * success the shared preference "share_boolean_finger_support" decides the next screen:
     * fingerprint setup, which also stores false under "share_boolean_finger_set", or home. The
     * casts assume the host activity is an MBaseNormalActivity.
     */
    override fun registerNewResp(response: Response<DataLogin>?) {
        getActivity().runOnUiThread {
            if (response!!.isSuccessResponse) {
                showToast(1001,getString(R.string.account_regist_success))
                if (BaseApplication.getInstance().getSharedPreference().getBoolean("share_boolean_finger_support")) {
                    (getActivity() as MBaseNormalActivity).goToFinger()
                    BaseApplication.getInstance().getSharedPreference().putBoolean("share_boolean_finger_set", false)
                } else {
                    (getActivity() as MBaseNormalActivity).goToHome()
                }
            } else {
                createDialog(response.stateMsg,"",getContext().resources.getString(R.string.common_ok)).show()
            }
        }
    }

    /**
     * Checks the code first, then the password format, then the match; the first failure shows its
     * own dialog and returns false, so each tap shows at most one dialog.
     */
    private fun checkRegInfoFormat(): Boolean {
        val password = getActivity().findViewById<FontEditText>(R.id.password_et).text.toString().trim()
        val rePassword = getActivity().findViewById<FontEditText>(R.id.confirm_password_et).text.toString().trim()
        val vCode = getActivity().findViewById<FontEditText>(R.id.verification_code_et).text.toString().trim()

        // The code is measured after trimming: " 123456 " passes, but "12345" fails here before
        // any password check runs.
        if (TextUtils.isEmpty(vCode) || vCode.length != 6) {
            val str = getContext().resources.getString(R.string.account_vercode_error)
            createDialog(str,"",getContext().resources.getString(R.string.common_ok)).show()
            return false
        }

        // The minimum password length is OtherConstants.minPasswordLength. A password shorter than
        // that fails here, even though it enabled the next button.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(rePassword) || password.length < OtherConstants.minPasswordLength) {
            val str = getContext().resources.getString(R.string.account_pwd_format_error)
            createDialog(str,"",getContext().resources.getString(R.string.common_ok)).show()
            return false
        }

        // The comparison uses the untrimmed values, so passwords that differ only in leading or
        // trailing spaces do not count as matching.
        if (getActivity().findViewById<FontEditText>(R.id.confirm_password_et).text.toString() != getActivity().findViewById<FontEditText>(R.id.password_et).text.toString()) {
            val str = getContext().resources.getString(R.string.account_repwd_error)
            createDialog(str,"",getContext().resources.getString(R.string.common_ok)).show()
            return false
        }
        return true
    }



    /**
     * Empty, so no data is loaded when the screen starts.
     */
    override fun initData() {
    }


}
