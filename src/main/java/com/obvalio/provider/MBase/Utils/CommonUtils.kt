package com.obvalio.provider.MBase.Utils

import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import java.net.HttpURLConnection
import java.net.URL

object CommonUtils {

    @JvmStatic
    fun logException(e: Exception) = Logger.logException(e)

    /**
     * The time in ms that the server at url gives in its Date header, for setting a device's clock
     * in the zone tz (the instant is the same in every zone). When the server can't be reached the
     * phone's clock is used.
     */
    @JvmStatic
    fun fetchServerTime(url: String, tz: String): Long {
        var conn: HttpURLConnection? = null
        return try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            val date = conn.date
            Logger.debug("server time $date for $tz", LogTags.levelDebug)
            if (date > 0) date else System.currentTimeMillis()
        } catch (e: Exception) {
            logException(e)
            System.currentTimeMillis()
        } finally {
            conn?.disconnect()
        }
    }
}
