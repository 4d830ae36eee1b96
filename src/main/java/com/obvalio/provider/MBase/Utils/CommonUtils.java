package com.obvalio.provider.MBase.Utils;

import com.obvalio.commongroup.Utils.log.Logger;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Small shared helpers: exception logging, the time from a web server.
 */
public class CommonUtils {

    public static void logException(Throwable e) {
        Logger.logException(e);
    }

    /**
     * The current time in ms from the Date header of url's reply; the phone's clock when the
     * server can't be reached. Call it off the main thread. The time is absolute, so the zone
     * (e.g. "GMT+8") doesn't change it.
     */
    public static long fetchServerTime(String url, String timeZone) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // 5 s each to connect and to read, so the fallback comes after about 10 s at most.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            long date = connection.getDate();
            connection.disconnect();
            // getDate() is 0 when the reply has no Date header, and then the phone's clock is
            // used.
            if (date > 0) {
                return date;
            }
        } catch (Exception e) {
            logException(e);
        }
        return System.currentTimeMillis();
    }
}
