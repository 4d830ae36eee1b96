package com.calnobex.ipc.mycenter.presenter.interfaces

/**
 * The requests the cloud storage management screen makes.
 */
interface IMyCloudManagerPresenter {

    /**
     * Adds the cameras with these serial numbers to the cloud storage plan.
     */
    fun addCameras(cameraSns: List<String>)

}
