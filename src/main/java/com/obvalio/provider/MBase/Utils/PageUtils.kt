/*
 * Opens camera settings or notification screens through ARouter, choosing the route from the
 * hardver attribute of the station held by StationDataManager, and both screens receive the
 * station and camera codes as extras with a fade transition.
 */
package com.obvalio.provider.MBase.Utils

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.provider.IPC.manager.StationDataManager

object PageUtils {


    fun launchCameraSet(stationSn: String,
             cameraSn: String,
             from: Int) {

        val stationBean = StationDataManager.getInstance().getStationBean(stationSn)
        val attach = stationBean?.attrObject
        val hardver = attach?.hardver

        // Stations whose hardver is "VA-GW02" or "VA-GW04" get Camera03SetActivity, and any other
        // value, including a missing station, gets CameraSetActivity.
        ARouter.getInstance().build(if (TextUtils.equals("VA-GW02", hardver) || TextUtils.equals("VA-GW04", hardver))
            "/Home/Camera03SetActivity" else "/Home/CameraSetActivity")
            .withString("str_station_code", stationSn)
            .withString("str_camera_code", cameraSn)
            .withInt("str_index", from)
            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            .navigation()
    }

    fun launchCameraNotification(
            stationSn: String,
            cameraSn: String,
            isMine: Boolean) {

        val stationBean = StationDataManager.getInstance().getStationBean(stationSn)
        val attach = stationBean?.attrObject
        val hardver = attach?.hardver

        // Camera04 is chosen only when isMine is true and hardver is not "VA-GW02", so a null
        // hardver with isMine true also goes to Camera04.
        ARouter.getInstance().build(if (isMine && !TextUtils.equals("VA-GW02", hardver)) "/Home/Camera04NotificationActivity"
        else "/Home/Camera03NotificationActivity")
                .withString("str_station_code", stationSn)
                .withString("str_camera_code", cameraSn)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation()
    }

}
