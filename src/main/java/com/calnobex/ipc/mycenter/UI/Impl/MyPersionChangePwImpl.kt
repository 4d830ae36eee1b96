/*
 * Checks the three password fields and sends the current and new password to the presenter. On
 * success it hashes the new password with MD5 and stores that hash in the user record. It also
 * writes the hash to the stored user_password preference, but only when one is already there.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.calnobex.ipc.mycenter.UI.Interface.IMyPersionChangePwImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyPersionChangePwPresenter
import com.obvalio.commongroup.Utils.helper.Md5Utils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.DB.DataManager.GreenDaoHelp
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants

/**
 * Changes the password: current, new and again. The stored credentials that auto login and
 * fingerprint login use follow the new password.
 */
class MyPersionChangePwImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), IMyPersionChangePwImpl {

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.my_persion_change_pw_title)
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.next_ll).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Other views sharing this listener are ignored.
        if (v!!.id != R.id.next_ll) return
        val error = when {
            // Checked in order. An empty current password, or a new one shorter than
            // minPasswordLength, gives the format error before the match is tested.
            text(R.id.old_password_et).isEmpty() || text(R.id.password_et).length < OtherConstants.minPasswordLength -> R.string.account_pwd_format_error
            text(R.id.password_et) != text(R.id.confirm_password_et) -> R.string.account_repwd_error
            else -> {
                (presenter as IMyPersionChangePwPresenter).changePassword(text(R.id.old_password_et), text(R.id.password_et))
                return
            }
        }
        createDialog(getString(error), "", getString(R.string.common_ok)).show()
    }

    override fun changePasswordResp(response: Response<Any>?) {
        if (response!!.isSuccessResponse) {
            // The hash of the new password, read again from its field when the answer arrives.
            val md5 = Md5Utils.md5(text(R.id.password_et))
            // With no stored user record, the local copy is not updated.
            GreenDaoHelp.getUserInfo()?.let {
                it.userPwd = md5
                GreenDaoHelp.saveUserInfo(it)
            }
            val prefs = BaseApplication.getInstance().sharedPreference
            // Only overwritten when a password is already stored, so an empty entry stays empty.
            if (!TextUtils.isEmpty(prefs.getString("user_password"))) prefs.putString("user_password", md5)
            showToast(1001, getString(R.string.common_set_success))
            finish()
        } else {
            createDialog(response.stateMsg, "", getString(R.string.common_ok)).show()
        }
    }

    private fun text(id: Int) = activity.findViewById<EditText>(id).text.toString().trim()
}
