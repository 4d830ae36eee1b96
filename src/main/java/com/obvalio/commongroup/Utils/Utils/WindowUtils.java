/*
 * Hides or shows the status bar by adding or clearing FLAG_FULLSCREEN on the activity window.
 */
package com.obvalio.commongroup.Utils.Utils;

import android.app.Activity;
import android.view.WindowManager;

public class WindowUtils {

    public static void setFullScreen(Activity activity, boolean full) {
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
