/*
 * Shows the NAS state passed in as an intent extra and opens the NAS settings screen for a result
 * with request code 106. When that screen returns data, the new state replaces the shown one. It
 * is also set as this screen's result, so it travels one more level back.
 */
package com.calnobex.ipc.mycenter.UI.Station.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.VAVA_NAS_STATUS
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * The station's NAS backup: its state (stopped, configuring, on, or a fault) and the way to the
 * NAS server settings. Returns int_station_nasstatus when the settings changed it.
 */
class StationNasImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {
    private var stationSn = ""
    /**
     * The default -1 stands for a missing extra; showStatus then falls into the else branch and
     * shows the fault text.
     */
    private var nasStatus = -1

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.station_nas)
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.nas_setup_rl).setOnClickListener(this)
    }

    override fun initData() {
        stationSn = activity.intent.getStringExtra("str_station_code") ?: ""
        nasStatus = activity.intent.getIntExtra("int_station_nasstatus", -1)
        showStatus()
    }

    private fun showStatus() {
        // Only the idle, configuring and sync constants have their own text; any other value, such
        // as -1, reads as a fault.
        activity.findViewById<TextView>(R.id.nas_status_tv).text = getString(when (nasStatus) {
            VAVA_NAS_STATUS.VAVA_NAS_STATUS_IDLE -> R.string.station_nas_set_stoped
            VAVA_NAS_STATUS.VAVA_NAS_STATUS_CONFIGING -> R.string.station_nas_set_Configuring
            VAVA_NAS_STATUS.VAVA_NAS_STATUS_SYNC -> R.string.station_nas_set_on
            else -> R.string.station_nas_fault
        })
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.nas_setup_rl) {
            ARouter.getInstance().build("/MyCenter/StationSetActivity/NasSet")
                    .withString("str_station_code", stationSn)
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    .navigation(activity, 106)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result that carries data is taken, whatever its resultCode; a missing extra keeps
        // the current state as the default.
        if (requestCode == 106 && data != null) {
            nasStatus = data.getIntExtra("int_station_nasstatus", nasStatus)
            showStatus()
            // Set on every such return, even when the state did not change.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("int_station_nasstatus", nasStatus))
        }
    }
}
