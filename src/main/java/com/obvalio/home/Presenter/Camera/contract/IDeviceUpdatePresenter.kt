/*
 * Declares the three operations a device-update screen asks its presenter for: camera upgrade,
 * station upgrade and an update-status query, with nullable firmware beans and the version string
 * to send.
 */
package com.obvalio.home.presenter.camera.contract

import com.obvalio.provider.MBase.API.Common.Response.Data.DataOTADevice

interface IDeviceUpdatePresenter {
    /**
     * 升级摄像头固件
     */
    fun startUpgradeCamera(cameraFirmListBean: DataOTADevice.StationFirmListBean.CameraFirmListBean?, nowVersionName:String)

    /**
     * 发起智能家居的升级任务
     */
    fun startUpgradeStation(stationFirmListBean: DataOTADevice.StationFirmListBean?, nowVersionName:String)


    /**
     * 升级状态获取，指定 DEV 升级结果
     */
    fun requestUpdateStatus()

}
