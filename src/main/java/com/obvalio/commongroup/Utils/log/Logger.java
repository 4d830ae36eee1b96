/*
 * Sends messages to android.util.Log at debug, error or info priority under the caller's tag, and
 * exceptions with their full stack trace under one fixed tag.
 */
package com.obvalio.commongroup.Utils.log;

import android.util.Log;

/**
 * Static logger; the level argument is one of the LogTags tags.
 */
public class Logger {

    private static final String EXCEPTION_TAG = "IPC_EXCEPTION";

    public static void debug(String msg, String level) {
        Log.d(level, msg);
    }

    public static void error(String msg, String level) {
        Log.e(level, msg);
    }

    public static void printPlain(String msg, String level) {
        Log.i(level, msg);
    }

    public static void logException(Throwable t) {
        Log.e(EXCEPTION_TAG, Log.getStackTraceString(t));
    }
}
