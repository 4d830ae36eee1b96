package com.obvalio.home.presenter.iface

/**
 * Live view of one camera channel. initData must come before sendStartVideo, which opens the
 * stream for the station and channel that initData keeps.
 */
interface ILiveViewVideoPresenter {
    /** Keeps the station and the camera channel the stream is opened for. */
    fun initData(stationSn: String, channel: Int)

    /** Opens the camera's stream (commands 1, or 3 then 5) and watches it for stalls. */
    fun sendStartVideo()

    /** Starts receiving the opened stream's frames from the station. */
    fun startPlayVideo(stationDeviceCode: String?)

    /** Stops the stream (command 2) and its pending retries. */
    fun stopPlayVideo()

    /** Turns the camera's sound on or off on the server. */
    fun setIsPlayAudio(cameraSn: String, isPlay: Boolean)

    /** A recording begins: the next frame sets the video size afresh. */
    fun startRecordVideo()

    /** Asks the station for the camera's settings (command 101). */
    fun getCameraInfo()
}
