package com.obvalio.commongroup.Utils.exception;

import android.content.Context;

import com.obvalio.commongroup.Utils.log.Logger;

/**
 * Installs an uncaught-exception handler that logs the crash and then hands it to the handler
 * that was in place before.
 */
public class CrashHandlerInstaller implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler previous;

    /**
     * @param context the application; nothing is kept from it
     */
    public CrashHandlerInstaller(Context context) {
    }

    /**
     * Call once: a second call would record this object as previous, so uncaughtException would
     * call itself until the stack overflows.
     */
    public void install() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Logging comes first because the previous handler may end the process.
        Logger.logException(throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
