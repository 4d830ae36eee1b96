/*
 * Builds the account screen from cached values first: the fingerprint row appears only when a
 * stored flag says the phone supports it, and name and mail come from preferences. Each onResume
 * asks the presenter for the profile. Its answer arrives in requestProfileResp and overwrites both
 * fields, while a null answer leaves the cached ones showing. All row taps go through one onClick,
 * which either opens an ARouter path or asks the presenter to log out.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnobex.ipc.mycenter.UI.Interface.IMyPersionImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyPersionPresenter
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataProfile
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * The account: name and e-mail (cached names first, then the server's profile each time the screen
 * shows), entries to edit the name, change the password and, where the phone has a sensor, set
 * fingerprint login; and logout.
 */
class MyPersionImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), IMyPersionImpl {

    private val prefs get() = BaseApplication.getInstance().sharedPreference

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.my_persion_title)
        // GONE rather than INVISIBLE, so the hidden row takes no space; its click listener is
        // still set in setListener.
        activity.findViewById<View>(R.id.persion_finger_ll).visibility =
                if (prefs.getBoolean("share_boolean_finger_support")) View.VISIBLE else View.GONE
    }

    override fun setListener() {
        for (id in intArrayOf(R.id.persion_name_ll, R.id.persion_password_ll, R.id.persion_finger_ll, R.id.logout_ll)) {
            activity.findViewById<View>(id).setOnClickListener(this)
        }
    }

    override fun initData() {
        // Shows the cached names so the screen is not empty while the profile request is in
        // flight.
        showName(prefs.getString("share_str_first_name"), prefs.getString("share_str_last_name"))
        activity.findViewById<TextView>(R.id.persion_mail_tv).text = prefs.getString("user_account")
    }

    /**
     * Runs on every return, for example after the edit-name screen opened from here, so a changed
     * name shows without reopening.
     */
    override fun onResume() {
        (presenter as IMyPersionPresenter).requestProfile()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.persion_name_ll -> open("/MyCenter/MyPersionEditActivity")
            R.id.persion_password_ll -> open("/MyCenter/MyPersionChangePwActivity")
            R.id.persion_finger_ll -> open("/MyCenter/MyPersionFingerSupportActivity")
            R.id.logout_ll -> (presenter as IMyPersionPresenter).Logout()
        }
    }

    private fun open(path: String) {
        ARouter.getInstance().build(path).withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
    }

    override fun requestProfileResp(profile: DataProfile?) {
        // A null profile leaves whatever initData or an earlier response put on screen.
        if (profile == null) return
        showName(profile.firstName, profile.lastName)
        activity.findViewById<TextView>(R.id.persion_mail_tv).text = profile.username
    }

    private fun showName(first: String?, last: String?) {
        // Missing parts become empty before trimming: first "Ann" with last null gives "Ann " and
        // then "Ann", and both null give an empty line.
        activity.findViewById<TextView>(R.id.persion_name_tv).text = "${first ?: ""} ${last ?: ""}".trim()
    }
}
