/*
 * Shows a firmware update offer for one station or camera, taken from the OTA answer
 * StationDataManager holds, and forwards the user's choice to the device update route. The
 * activity is registered with ActivityStackManager for as long as it lives.
 */
package com.obvalio.provider.IPC.upgrade

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.MvpBase.UIBase.ActivityStackManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.R

/**
 * The firmware-update notice over any screen (route /OTA/DeviceUpdateDialogActivity): the version
 * the server offers a station or one of its cameras (str_update_station_sn, str_update_camera_sn,
 * "" for the station) and its hints; "update" opens the update screen for it.
 */
class ProCommonDialogActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStackManager.getInstance().addActivity(this)
        setContentView(R.layout.update_dialog)
        // Missing extras become "", which selects the station's entry below.
        val stationSn = intent.getStringExtra("str_update_station_sn") ?: ""
        val cameraSn = intent.getStringExtra("str_update_camera_sn") ?: ""
        val ota = StationDataManager.getInstance().dataOTADevice
        // Both entries are looked up; cameraSn decides which one fills the texts, and a missing
        // answer or entry leaves them blank.
        val camera = ota?.getCameraUpgradeInfoBySn(stationSn, cameraSn)
        val station = ota?.getStationUpgradeInfoBySn(stationSn)
        findViewById<TextView>(R.id.update_version_tv).text = (if (cameraSn.isEmpty()) station?.versionName else camera?.versionName) ?: ""
        findViewById<TextView>(R.id.update_hints_tv).text = (if (cameraSn.isEmpty()) station?.upgradeHints else camera?.upgradeHints) ?: ""
        findViewById<View>(R.id.update_later_tv).setOnClickListener { finish() }
        findViewById<View>(R.id.update_now_tv).setOnClickListener {
            // Passes on str_update_now_ver from its own intent as given, possibly null, along with
            // both serials.
            ARouter.getInstance().build("/Home/DeviceUpdateActivity")
                    .withString("str_update_station_sn", stationSn)
                    .withString("str_update_camera_sn", cameraSn)
                    .withString("str_update_now_ver", intent.getStringExtra("str_update_now_ver"))
                    .navigation(this)
            // Finishes so the notice is gone when the update screen is left.
            finish()
        }
    }

    override fun onDestroy() {
        ActivityStackManager.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
