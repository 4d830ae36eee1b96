/*
 * Declares loading the camera list for devices shared with a given receiver.
 */
package com.calnobex.ipc.mycenter.presenter.interfaces

interface IMyShareDeviceListPresenter {

    fun getCameraListForMyShareDevices(receiverId: String)

}
