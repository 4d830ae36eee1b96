/*
 * Declares one request for loading the camera list shown under my devices.
 */
package com.calnobex.ipc.mycenter.presenter.interfaces

interface IMyDevicesPresenter {

    fun getCameraListForMyDevices()

}
