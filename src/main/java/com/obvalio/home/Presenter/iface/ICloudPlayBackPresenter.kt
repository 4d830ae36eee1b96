package com.obvalio.home.presenter.iface

/**
 * Cloud videos are named by stream code, and one call may delete several.
 */
interface ICloudPlayBackPresenter {
    /** Deletes the cloud videos with these stream codes. */
    fun deleteVideos(streamCodes: List<String>)
}
