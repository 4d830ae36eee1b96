// Stand-in for the Bugly crash-report service, which can't be had here: it keeps the user id and
// the user data the app hands it, in memory, and reports nowhere.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {
    private static String userId;
    private static final Map<String, String> userData = new HashMap<>();

    public static synchronized void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static synchronized void setUserId(String id) {
        userId = id;
    }
}
