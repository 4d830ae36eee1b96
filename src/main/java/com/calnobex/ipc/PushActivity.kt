/*
 * Clears every notification of the app, then, unless an upgrade dialog activity is open, routes to
 * the login screen when no user is stored, or to the main screen with the message flag and type,
 * and closes itself in every case.
 */
package com.calnobex.ipc

import android.app.NotificationManager
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.MvpBase.UIBase.ActivityStackManager
import com.obvalio.provider.IPC.DB.DataManager.GreenDaoHelp
import com.obvalio.provider.IPC.upgrade.ProCommonDialogActivity
import com.obvalio.provider.IPC.upgrade.UpdateDialogActivity
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class PushActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.app_activity_push)
    }

    override fun init() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
        // When either upgrade dialog activity is open, no screen is opened, so this activity only
        // clears notifications and finishes.
        if (!ActivityStackManager.getInstance().isActivityOpen(UpdateDialogActivity::class.java.name) && !ActivityStackManager.getInstance().isActivityOpen(ProCommonDialogActivity::class.java.name)) {
            if (null == GreenDaoHelp.getUserInfo()) {
                ARouter.getInstance().build("/Home/LoginActivity")
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
            } else {
                ARouter.getInstance()
                        .build("/Home/MainActivity")
                        .withInt("int_message_type",intent.getIntExtra("int_message_type",0))
                        .withBoolean("bool_isgotomessage",true)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
            }
        }
        // Runs on every path, so this activity never stays open after init.
        finish()
    }

}
