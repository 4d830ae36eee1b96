package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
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
import com.obvalio.commongroup.Utils.net.api.ApiClient
import com.obvalio.commongroup.Utils.helper.StringUtils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.home.UI.Interface.IRegisterSecondImpl
import com.obvalio.home.Presenter.Interface.IRegisterSecondPresenter
import com.obvalio.provider.MBase.API.Common.Response.Data.DataLogin
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.Views.ClearIconHelper
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants

/**
 * The email and both name parts come from the launching intent extras ("str_email",
 * "str_last_name", "str_first_name"). They are read each time they are needed.
 */
class RegisterSecondImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), IRegisterSecondImpl {
    /**
     * This is the countdown value in seconds. The runnable counts it down and resets it.
     */
    private var totalMinute = 60 //倒计时60s
    private var isStop = false

    override fun initView() {
        /*设置标题栏*/
        TitleBarHelper.setBackIcon(getMBaseActivity(), R.drawable.btn_close_white)

        // The button starts disabled because all three fields are empty on entry. checkBtnStatus
        // enables it later.
        getMBaseActivity().findViewById<FontTextView>(R.id.next_ll).isEnabled = false
        val tv = getMBaseActivity().findViewById<FontTextView>(R.id.reg_not_code_tv)
        tv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tv.paint.isAntiAlias = true
    }

    override fun setListener() {
        val click = this
        getMBaseActivity().findViewById<LinearLayout>(R.id.send_code_ll).setOnClickListener(click)
        getMBaseActivity().findViewById<FontTextView>(R.id.next_ll).setOnClickListener(click)
        getMBaseActivity().findViewById<FontBoldTextView>(R.id.reg_use_agreement_tv).setOnClickListener(click)
        getMBaseActivity().findViewById<FontBoldTextView>(R.id.reg_privacy_agreement_tv).setOnClickListener(click)
        getMBaseActivity().findViewById<FontTextView>(R.id.reg_not_code_tv).setOnClickListener(click)

        //限定EditText的输入内容不超过最大值
        StringUtils.addInputFilters(getMBaseActivity().findViewById<FontEditText>(R.id.password_et), OtherConstants.MAX_PLAN_NUM)
        // Both password fields share the same input length cap, so a pasted value cannot exceed
        // OtherConstants.MAX_PLAN_NUM in either field.
        StringUtils.addInputFilters(getMBaseActivity().findViewById<FontEditText>(R.id.confirm_password_et), OtherConstants.MAX_PLAN_NUM)

        /*密码EditText*/
        val clearPassword = ClearIconHelper(getMBaseActivity().findViewById<FontEditText>(R.id.password_et), getMBaseActivity().findViewById<ImageView>(R.id.password_del_img))
        val clearConfirmPassword = ClearIconHelper(getMBaseActivity().findViewById<FontEditText>(R.id.confirm_password_et), getMBaseActivity().findViewById<ImageView>(R.id.confirm_password_del_img))
        val clearVerificationCode = ClearIconHelper(getMBaseActivity().findViewById<FontEditText>(R.id.verification_code_et), getMBaseActivity().findViewById<ImageView>(R.id.smscode_del_img))
        // The password and confirm fields report changes through ClearIconHelper. The verification
        // code field uses its own TextWatcher, but every path ends in checkBtnStatus.
        clearPassword.setListener(object : ClearIconHelper.TextListener{
            override fun onTextChange(text: String) {
               checkBtnStatus()
            }
        })
        clearConfirmPassword.setListener(object : ClearIconHelper.TextListener{
            override fun onTextChange(text: String) {
               checkBtnStatus()
            }
        })


        getMBaseActivity().findViewById<FontEditText>(R.id.verification_code_et).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                checkBtnStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })




        /*显示/隐藏密码*/
        getMBaseActivity().findViewById<CheckBox>(R.id.show_password).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // “显示”
                getMBaseActivity().findViewById<FontEditText>(R.id.password_et).setTransformationMethod(HideReturnsTransformationMethod.getInstance()) // 设置为：文字可见
            } else {
                // “隐藏”
                getMBaseActivity().findViewById<FontEditText>(R.id.password_et).setTransformationMethod(PasswordTransformationMethod.getInstance()) // 设置为：文字隐藏
            }
        }

        getMBaseActivity().findViewById<CheckBox>(R.id.show_confirm_password).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // “显示”
                getMBaseActivity().findViewById<FontEditText>(R.id.confirm_password_et).setTransformationMethod(HideReturnsTransformationMethod.getInstance()) // 设置为：文字可见
            } else {
                // “隐藏”
                getMBaseActivity().findViewById<FontEditText>(R.id.confirm_password_et).setTransformationMethod(PasswordTransformationMethod.getInstance()) // 设置为：文字隐藏
            }
        }
    }

    /**
     * The next button is enabled only when all three fields are non-empty. The text is not trimmed
     * here, so whitespace alone enables it; checkRegInfoFormat then rejects it on click.
     */
    private fun checkBtnStatus() {
        /*按钮可点击状态设置*/
        getMBaseActivity().findViewById<FontTextView>(R.id.next_ll).isEnabled = (!TextUtils.isEmpty(getMBaseActivity().findViewById<FontEditText>(R.id.password_et).text)
                && !TextUtils.isEmpty(getMBaseActivity().findViewById<FontEditText>(R.id.confirm_password_et).text)
                && !TextUtils.isEmpty(getMBaseActivity().findViewById<FontEditText>(R.id.verification_code_et).text))
    }

    override fun onClick(v: View?) {
        // A null view throws here. Every branch dispatches on the view id.
        val i = v!!.id
        if (i == R.id.send_code_ll) {
            // 发送验证码
            getMBaseActivity().findViewById<LinearLayout>(R.id.send_code_ll).isEnabled = false
            getMBaseActivity().findViewById<FontTextView>(R.id.send_code_tv).isEnabled = false
            (getMPresenter() as IRegisterSecondPresenter).sendCode(getMBaseActivity().intent.getStringExtra("str_email"))

        } else if (i == R.id.next_ll) {//注册新用户
            // This guards against a double tap, which would fire two registerNew requests.
            if (!isFastClick()) {
                if (checkRegInfoFormat()) {
                    (getMPresenter() as IRegisterSecondPresenter).registerNew(getMBaseActivity().intent.getStringExtra("str_email"), getMBaseActivity().findViewById<FontEditText>(R.id.password_et).text.toString(), getMBaseActivity().findViewById<FontEditText>(R.id.verification_code_et).text.toString(), getMBaseActivity().intent.getStringExtra("str_last_name"), getMBaseActivity().intent.getStringExtra("str_first_name"))
                }
            }
        } else if (i == R.id.reg_use_agreement_tv) {//用户协议
            // Both agreement pages load bundled asset HTML through the shared web view route.
            ARouter.getInstance().build("/Home/WebViewNormalActivity").withString("str_url", "file:///android_asset/agreement.html").withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
        } else if (i == R.id.reg_privacy_agreement_tv) {//隐私协议
            ARouter.getInstance().build("/Home/WebViewNormalActivity").withString("str_url", "file:///android_asset/privacy.html").withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
        } else if (i == R.id.reg_not_code_tv) {//不用校验码
            // This page's URL is built by appending a fixed path to the value from
            // ApiClient.getToken().
            val url = ApiClient.getToken() + "noVerifyCodeEmail"
            // The web page is opened with its title bar hidden, unlike the two agreement pages.
            ARouter.getInstance().build("/Home/WebViewNormalActivity").withString("str_url", url).withBoolean("str_hide_title", true).withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
        }
    }


    /**
     * This is the resend countdown, posted once per second. Each tick shows the current count and
     * then decrements it. When the count drops below zero, or isStop is set, it resets the fields,
     * replaces the count with the resend text and re-enables both send controls. The controls are
     * disabled again on every tick, so a stray enable during the countdown does not last.
     */
    private val mRunnable = object : Runnable {
        override fun run() {
            getMBaseActivity().findViewById<LinearLayout>(R.id.send_code_ll).isEnabled = false
            getMBaseActivity().findViewById<FontTextView>(R.id.send_code_tv).isEnabled = false
            val send_tip = getContext().resources.getString(R.string.account_send_again)
            getMBaseActivity().findViewById<FontTextView>(R.id.send_code_tv).text = totalMinute.toString() + "s"
            // This check runs after the count text is set, so on the final tick the resend text
            // overwrites the number in the same pass.
            if (totalMinute < 0 || isStop) {
                isStop = false
                totalMinute = 60
                getMBaseActivity().findViewById<FontTextView>(R.id.send_code_tv).text = send_tip
                getMBaseActivity().findViewById<LinearLayout>(R.id.send_code_ll).isEnabled = true
                getMBaseActivity().findViewById<FontTextView>(R.id.send_code_tv).isEnabled = true
            } else {
                postDelayed(1000, this)
            }
            // The decrement also runs after a reset, so totalMinute is one below 60 when the next
            // countdown starts.
            totalMinute -= 1
        }
    }

    override fun sendCodeResp(response: Response<Any>?) {
        // Responses may arrive off the main thread, and all view updates below must run on the UI
        // thread.
        getMBaseActivity().runOnUiThread {
            if (response!!.isSuccessResponse) {
                // The countdown starts only after the server confirms the send. A delay of 0 shows
                // the first count at once.
                postDelayed(0, mRunnable)
                val str = getContext().resources.getString(R.string.login_toast_code_has_sent)
                showToast(String.format(str, getMBaseActivity().intent.getStringExtra("str_email")))
            } else {
                // On failure the send controls disabled in onClick are re-enabled, so the user can
                // retry right away without waiting for a countdown.
                getMBaseActivity().findViewById<LinearLayout>(R.id.send_code_ll).isEnabled = true
                getMBaseActivity().findViewById<FontTextView>(R.id.send_code_tv).isEnabled = true
                createAlertDialog(response.stateMsg,"",getContext().resources.getString(R.string.common_ok)).show()
            }
        }
    }

    override fun registerNewResp(response: Response<DataLogin>?) {
        getMBaseActivity().runOnUiThread {
            if (response!!.isSuccessResponse) {
                // The success message is shown before navigation starts.
                showTipMessage(1001,getResString(R.string.account_regist_success))
                // The stored finger-support flag decides whether the user goes to the finger
                // screen or home. On the finger path, share_boolean_finger_set is cleared to
                // false.
                if (BaseApplication.getApplication().getSharedPreference().getBoolean("share_boolean_finger_support")) {
                    (getMBaseActivity() as MBaseNormalActivity).goToFinger()
                    BaseApplication.getApplication().getSharedPreference().putBoolean("share_boolean_finger_set", false)
                } else {
                    (getMBaseActivity() as MBaseNormalActivity).goToHome()
                }
            } else {
                // On failure, the server's state message is shown as is and the user stays on this
                // screen.
                createAlertDialog(response.stateMsg,"",getContext().resources.getString(R.string.common_ok)).show()
            }
        }
    }

    /**
     * The checks run in a fixed order: verification code, then password presence and length, then
     * the match. Only the first failure is shown, and it returns false.
     */
    private fun checkRegInfoFormat(): Boolean {
        val password = getMBaseActivity().findViewById<FontEditText>(R.id.password_et).text.toString().trim()
        val rePassword = getMBaseActivity().findViewById<FontEditText>(R.id.confirm_password_et).text.toString().trim()
        val vCode = getMBaseActivity().findViewById<FontEditText>(R.id.verification_code_et).text.toString().trim()

        // The code must be exactly 6 characters after trimming, so a 5- or 7-character entry is
        // rejected before any request is sent.
        if (TextUtils.isEmpty(vCode) || vCode.length != 6) {
            val str = getContext().resources.getString(R.string.account_vercode_error)
            createAlertDialog(str,"",getContext().resources.getString(R.string.common_ok)).show()
            return false
        }

        // The minimum password length is OtherConstants.BATTERY_LEVEL_LOW. A password shorter than
        // that fails here, even though it enabled the next button.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(rePassword) || password.length < OtherConstants.BATTERY_LEVEL_LOW) {
            val str = getContext().resources.getString(R.string.account_pwd_format_error)
            createAlertDialog(str,"",getContext().resources.getString(R.string.common_ok)).show()
            return false
        }

        // The comparison uses the trimmed values, so passwords that differ only in leading or
        // trailing spaces count as matching.
        if (rePassword != password) {
            val str = getContext().resources.getString(R.string.account_repwd_error)
            createAlertDialog(str,"",getContext().resources.getString(R.string.common_ok)).show()
            return false
        }
        return true
    }



    override fun initData() {
    }


}
