/*
 * On each call, asks the server whether a newer app version than the installed one exists. If the
 * rule says an update is available or required, opens UpdateDialogActivity with that rule.
 */
package com.obvalio.provider.IPC.upgrade

import android.content.Context
import android.content.Intent
import com.obvalio.commongroup.Utils.helper.DeviceInfo
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataOTAApp
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.API.RequestImpl.ParamsDefine
import com.obvalio.provider.MBase.MBase.NetSubscriber

/**
 * Asks the server for the app's update rule and shows UpdateDialogActivity when there is one.
 */
class AppUpgradeManager private constructor(private val context: Context) {

    companion object {
        private var instance: AppUpgradeManager? = null

        @JvmStatic
        fun getInstance(context: Context): AppUpgradeManager {
            // Keeps the application context, so the singleton holds no activity; the first
            // caller's context is the one used from then on.
            if (instance == null) instance = AppUpgradeManager(context.applicationContext)
            return instance!!
        }
    }

    fun checkAppUpdate() {
        FactoryIPC.getUpdateApp(context, ParamsDefine.LANGUAGE, DeviceInfo.getAppVersionName(context))
                .subscribe(object : NetSubscriber<Response<DataOTAApp>>(context, false) {
                    override fun onSuccess(t: Response<DataOTAApp>) {
                        // No data means no rule, and nothing is shown.
                        val rule = t.data ?: return
                        // Any other upgrade method leaves the user undisturbed.
                        if (rule.upgradeMethod == ParamsDefine.HAVE_UPDATE || rule.upgradeMethod == ParamsDefine.FORCE_UPDATE) {
                            // NEW_TASK is needed to start an activity from an application context;
                            // the rule travels as a serializable extra that the dialog casts back.
                            context.startActivity(Intent(context, UpdateDialogActivity::class.java)
                                    .putExtra(UpdateDialogActivity.EXTRA_RULE, rule)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                    }
                })
    }
}
