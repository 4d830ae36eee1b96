/*
 * Sends each listed station and camera serial with its firmware version to the server and stores
 * the reply in StationDataManager.dataOTADevice, where checkStrongUpgrade, the notice dialog and
 * haveUpgradeBySn read it. checkStrongUpgrade opens the device update route when a forced update
 * waits, and isDeviceUpgrading reads the upgrading flags from the cached list.
 */
package com.obvalio.provider.IPC.upgrade

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.provider.IPC.callback.IpcCallbacks
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Body.BodyCheckDeviceVersion
import com.obvalio.provider.MBase.API.Common.Response.Data.DataOTADevice
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.NetSubscriber

/**
 * Asks the server which firmware updates the user's stations and cameras have, and keeps the
 * answer in StationDataManager; a forced update opens the update screen.
 */
class DeviceUpgradeManager private constructor(private val context: Context) {

    companion object {
        @Volatile
        private var sInstance: DeviceUpgradeManager? = null

        @JvmStatic
        fun getInstance(context: Context): DeviceUpgradeManager = sInstance ?: synchronized(this) {
            sInstance ?: DeviceUpgradeManager(context.applicationContext).also { sInstance = it }
        }
    }

    fun checkDeviceVersion(callback: IpcCallbacks.ResultCallback?) {
        val list = StationDataManager.getInstance().dataCameraList
        // Stations first, then cameras; with no list the request carries an empty list.
        val devices = ArrayList<BodyCheckDeviceVersion.DeviceSnListBean>()
        list?.stationList?.forEach { devices.add(BodyCheckDeviceVersion.DeviceSnListBean(it.stationSn, it.attrObject?.softver)) }
        list?.cameraList?.forEach { devices.add(BodyCheckDeviceVersion.DeviceSnListBean(it.cameraSn, it.attrObject?.softver)) }
        FactoryIPC.deviceCheckVersion(context, devices).subscribe(object : NetSubscriber<Response<DataOTADevice>>(context, false) {
            override fun onSuccess(t: Response<DataOTADevice>?) {
                // Replaces any earlier answer, with null as well when the reply has no data.
                StationDataManager.getInstance().dataOTADevice = t?.data
                callback?.onResult(t?.data)
            }

            // A failure leaves the stored answer as it was.
            override fun onFail(e: ApiException?) {
                callback?.onError(e)
            }
        })
    }

    /** True, with the update screen opened, while a forced update waits; cameraSn "" means the station. */
    fun checkStrongUpgrade(stationSn: String, cameraSn: String): Boolean {
        // No stored answer means no forced update and no navigation.
        val ota = StationDataManager.getInstance().dataOTADevice ?: return false
        val strong = if (cameraSn.isEmpty()) ota.haveStrongUpgradeStation(stationSn) else ota.haveStrongUpgradeCamera(stationSn, cameraSn)
        if (strong) {
            ARouter.getInstance().build("/Home/DeviceUpdateActivity")
                    .withString("str_update_station_sn", stationSn)
                    .withString("str_update_camera_sn", cameraSn)
                    .navigation()
        }
        return strong
    }

    /**
     * A station serial passed as deviceSn finds no camera bean, so only the station's flag counts.
     */
    fun isDeviceUpgrading(stationSn: String, deviceSn: String): Boolean =
            StationDataManager.getInstance().getStationIsUpgrading(stationSn) || StationDataManager.getInstance().getCameraBean(deviceSn)?.isUpgrading == true
}
