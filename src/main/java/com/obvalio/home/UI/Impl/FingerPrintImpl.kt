/*
 * Runs a screen that offers to turn on fingerprint sign-in or skip it, recording the outcome in
 * shared preferences. onClick picks a path: with enrolled fingerprints it shows a tip dialog whose
 * button opens a FingerprintDialog, otherwise a notice, and skipping goes straight home.
 * fingerprintCallback then reuses the same CommonDialog held in mCommonDialog, rewriting its title
 * and button on failure or closing it and going home on success. The back button is hidden in
 * initView.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat
import android.view.View
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.provider.IPC.DB.DataManager.GreenDaoHelp
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.Dialog.finger.FingerprintCallback
import com.obvalio.provider.MBase.Utils.Dialog.finger.FingerprintDialog
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.R

class FingerPrintImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {
    /**
     * Holds whichever CommonDialog was shown last. fingerprintCallback reads it, and that works
     * because showFingerDialog assigns it before any FingerprintDialog can be shown.
     */
    lateinit var mCommonDialog: CommonDialog

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, com.obvalio.home.R.string.finger_print_title)
        TitleBarHelper.hideBackButton(activity)
    }

    override fun setListener() {
        activity.findViewById<FontTextView>(com.obvalio.home.R.id.open_finger_ll).setOnClickListener(this)
        activity.findViewById<FontTextView>(com.obvalio.home.R.id.not_use_ll).setOnClickListener(this)
    }

    override fun initData() {
        // Written on every entry to this screen, whichever choice the user makes afterwards.
        BaseApplication.instance.sharedPreference.put("share_boolean_finger_used", true)
    }

    override fun onClick(v: View?) {
        // A null view throws here. Ids other than the two handled ones are ignored.
        when (v!!.id) {
            com.obvalio.home.R.id.open_finger_ll -> {
                val manager = FingerprintManagerCompat.from(context)
                // With no enrolled fingerprints, only a dismissable notice is shown and
                // "share_boolean_finger_set" is left unchanged.
                if (manager.hasEnrolledFingerprints()) {
                    showFingerDialog()
                    FingerprintDialog.Builder(activity).setCallback(fingerprintCallback)
                            .build()
                } else {
                    mCommonDialog = createDialog(context.getString(R.string.finger_print_person_finger_no_finger),
                            "", activity.getString(R.string.common_ok), -1)
                            .setLeftButtonListener(object : CommonDialog.DialogOnClickListener {
                                override fun onClickListener(which: Int, dialog: BaseCommonDialog?) {
                                    dialog?.dismiss()
                                }
                            }) as CommonDialog
                    mCommonDialog.show()
                }
            }
            // Skipping goes home and then stores false for "share_boolean_finger_set". The cast
            // fails unless the host activity is an MBaseNormalActivity.
            com.obvalio.home.R.id.not_use_ll -> {
                (activity as MBaseNormalActivity).goToHome()
                BaseApplication.instance.sharedPreference.put("share_boolean_finger_set", false)
            }
        }
    }

    /**
     * Builds the FingerprintDialog first so the tip dialog's button listener can capture it.
     */
    fun showFingerDialog() {
        val fingerprintDialog = FingerprintDialog.Builder(activity).setCallback(fingerprintCallback)
                .build()
        mCommonDialog = createDialog(context.getString(R.string.finger_print_dialog_tip),
                "", activity.getString(R.string.common_cancel), 2).setLeftButtonColor(ContextCompat.getColor(context, com.obvalio.home.R.color.black)).setLeftButtonListener(object : CommonDialog.DialogOnClickListener {
            override fun onClickListener(which: Int, dialog: BaseCommonDialog?) {
                dialog?.dismiss()
                // The tip dialog is dismissed first, so the fingerprint prompt is the only dialog
                // on screen.
                fingerprintDialog.show()
            }
        }) as CommonDialog
        mCommonDialog.show()
    }

    /**
     * A property initializer that runs at construction, before any click. Every method
     * dereferences mCommonDialog, which is safe only after showFingerDialog has assigned it.
     */
    private val fingerprintCallback = object : FingerprintCallback {
        override fun onCancel() {
            mCommonDialog.dismiss()
        }

        override fun onSuccess() {
            val message = this@FingerPrintImpl.activity.getString(R.string.common_set_success)
            showToast(1001, message)
            val user = GreenDaoHelp.getUserInfo()
            user?.let {
                BaseApplication.instance.sharedPreference.put("user_password", it.userPwd)
            }
            mCommonDialog.dismiss()
            (this@FingerPrintImpl.activity as MBaseNormalActivity).goToHome()
            // Success is the only path that stores true for "share_boolean_finger_set", and it
            // does so after goToHome is requested.
            BaseApplication.instance.sharedPreference.put("share_boolean_finger_set", true)
        }

        // Turns the current dialog into an error notice: the content and icon are cleared, and the
        // button becomes OK in color_main. refresh() redraws the dialog with these values.
        override fun onError() {
            mCommonDialog.setTitle(context.getString(R.string.finger_print_dialog_error))
            mCommonDialog.setContent("")
            mCommonDialog.setIcon(-1)
            mCommonDialog.setLeftButton(getString(com.obvalio.home.R.string.common_ok)).setLeftButtonColor(ContextCompat.getColor(this@FingerPrintImpl.context, com.obvalio.home.R.color.color_main))
            mCommonDialog.refresh()
        }

        // Like onError, but the icon is kept and the button stays Cancel in black.
        override fun onMismatch() {
            mCommonDialog.setTitle(context.getString(R.string.finger_print_mismatch))
            mCommonDialog.setContent("")
            mCommonDialog.setLeftButton(getString(com.obvalio.home.R.string.common_cancel)).setLeftButtonColor(ContextCompat.getColor(this@FingerPrintImpl.context, com.obvalio.home.R.color.black))
            mCommonDialog.refresh()
        }
    }

    override fun onKeyBack(): Boolean {
        return true
    }
}
