package com.obvalio.provider.MBase.config

/**
 * App-wide settings.
 */
object AppConfig {
    /** ms between two checks of each station's P2P link. */
    @JvmStatic
    fun getConnectCheckInterval(): Long = 5000L

    /** Free phone storage (bytes) a download needs. */
    @JvmStatic
    fun getMobileFreeSize(): Long = 100L * 1024 * 1024

    /** Height and width of the video surface, read as its aspect ratio. */
    @JvmStatic
    fun getVideoHeight(): Int = 1080

    /**
     * Read with getVideoHeight: 1920 by 1080 gives 16:9.
     */
    @JvmStatic
    fun getVideoWidth(): Int = 1920
}
