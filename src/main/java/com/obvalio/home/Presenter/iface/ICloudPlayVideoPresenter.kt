package com.obvalio.home.presenter.iface

interface ICloudPlayVideoPresenter {
    /** The signed URL the cloud video plays from. */
    fun getVideoPlayUrl(deviceSn: String, streamCode: String)

    /**
     * Deletes by stream code alone, while the URL requests also need the device serial.
     */
    fun deleteVideo(streamCode: String)

    /** The signed URL the cloud video downloads from. */
    fun getCloudVideoDownloadUrl(deviceSn: String, streamCode: String)
}
