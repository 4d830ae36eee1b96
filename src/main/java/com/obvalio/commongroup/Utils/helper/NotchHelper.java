package com.obvalio.commongroup.Utils.helper;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class NotchHelper {

    /**
     * True when the window reports a display cutout (Android 9 and later).
     */
    public static boolean isNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // Root insets are null until the view is attached, so calling before the window shows
        // gives false.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
