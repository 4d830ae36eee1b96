// Stand-in for Firebase analytics, which can't be had here: it keeps the user id in memory and sends
// nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private String userId;

    /**
     * The context is unused here, unlike in the library.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void logEvent(String name, Bundle params) {
    }
}
