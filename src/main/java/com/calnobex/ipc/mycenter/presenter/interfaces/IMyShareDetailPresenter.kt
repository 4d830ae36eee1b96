package com.calnobex.ipc.mycenter.presenter.interfaces

/**
 * The devices of one share receiver, and their removal.
 */
interface IMyShareDetailPresenter {

    /**
     * Loads the caller's stations and cameras, flagged with what is shared with this receiver.
     */
    fun getCameraListForMyShareDevices(receiverId: String?)

    /**
     * Stops sharing every device with this receiver.
     */
    fun deleteShareDevice(receiverId: String)

}
