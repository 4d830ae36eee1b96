package com.obvalio.commongroup.Utils.app;

/**
 * Process-wide status: 0 until WelcomeActivity sets 1, so 0 on a screen means the process was
 * restarted.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    /**
     * volatile, so a value set on one thread is seen by reads on other threads. A new process
     * always starts at 0.
     */
    private volatile int value = 0;

    public static AppManager getInstance() {
        return instance;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
