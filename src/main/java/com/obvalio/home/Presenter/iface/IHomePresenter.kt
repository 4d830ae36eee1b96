package com.obvalio.home.presenter.iface

import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList

/**
 * The home device list: stations and cameras from the server, their status, message counts and the
 * push token.
 */
interface IHomePresenter {
    /**
     * Fetches the stations and cameras from the server for the home list.
     */
    fun getCameraList()

    fun getDeviceCameraStatus(list: List<DataCameraList.CameraListBean>?)

    fun AddDevice()

    /** Polls the camera list every refresh time while the timer runs. */
    fun startTimerGetCameraList()

    /**
     * time is the interval that startTimerGetCameraList waits between polls.
     */
    fun setRefreshTime(time: Long)

    /**
     * false stops the polling that startTimerGetCameraList runs.
     */
    fun setTimerRun(isRun: Boolean)

    /** The rows of the list: the cameras, then the user's own stations. */
    fun getShowList(cameraList: DataCameraList): List<DataCameraList.HomeViewBean>

    /**
     * The token may be null.
     */
    fun setPushToken(pushToken: String?)

    fun getMessageCount()
}
