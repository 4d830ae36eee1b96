/*
 * Shows the fingerprint-login switch from a stored flag and keeps that flag in step as the switch
 * is toggled. Switching off clears the flag at once. Switching on needs a finger enrolled on the
 * phone; if there is none, the switch flips back and a dialog explains why. If there is one, a
 * fingerprint dialog runs, and the callback object decides the outcome: success stores the flag
 * and the password, while cancel or error flip the switch back off.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat
import android.view.View
import com.obvalio.commongroup.Utils.Views.SwitchView
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.DB.DataManager.GreenDaoHelp
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Dialog.finger.FingerprintCallback
import com.obvalio.provider.MBase.Utils.Dialog.finger.FingerprintDialog
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * Fingerprint login on or off (the screen names its logic a presenter). Turning it on takes a
 * recognised finger and keeps the account's md5 password for the fingerprint login.
 */
class MyPersionFingerSupportPresenter(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {

    /**
     * Both getters look the value up again on each access instead of holding it, so they always
     * reach the current application preferences and the current activity's view.
     */
    private val prefs get() = BaseApplication.getInstance().sharedPreference
    private val switch get() = activity.findViewById<SwitchView>(R.id.finger_switch)

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.my_persion_finger_title)
        switch.setOpened(prefs.getBoolean("share_boolean_finger_set"))
    }

    override fun setListener() {
        switch.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v!!.id != R.id.finger_switch) return
        // The switch state is read after the tap has changed it, so a closed switch here means the
        // user just turned it off.
        if (!switch.isOpened) {
            prefs.putBoolean("share_boolean_finger_set", false)
        } else if (FingerprintManagerCompat.from(context).hasEnrolledFingerprints()) {
            FingerprintDialog.Builder(activity).setCallback(fingerprintCallback).build().show()
        } else {
            switch.setOpened(false)
            createDialog(getString(R.string.finger_print_person_finger_no_finger), "", getString(R.string.common_ok)).show()
        }
    }

    private val fingerprintCallback = object : FingerprintCallback {
        override fun onCancel() {
            // Nothing was stored before success, so undoing the visual toggle is enough to match
            // the flag.
            switch.setOpened(false)
        }

        override fun onSuccess() {
            // When no user record is found, the stored password stays as it was, but the flag
            // below is still set.
            GreenDaoHelp.getUserInfo()?.let { prefs.putString("user_password", it.userPwd) }
            prefs.putBoolean("share_boolean_finger_set", true)
            showToast(1001, getString(R.string.common_set_success))
        }

        override fun onError() {
            switch.setOpened(false)
            showToast(1003, getString(R.string.finger_print_dialog_error))
        }

        // The switch stays on here; only onCancel and onError in this object turn it back off.
        override fun onMismatch() {
            showToast(1002, getString(R.string.finger_print_mismatch))
        }
    }
}
