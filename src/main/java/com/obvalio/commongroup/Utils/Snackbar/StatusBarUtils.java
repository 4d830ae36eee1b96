package com.obvalio.commongroup.Utils.Snackbar;

import android.content.Context;

public class StatusBarUtils {

    /**
     * @return the system status bar height in pixels, 0 if the system does not define one
     */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name at run time because this dimen is not public in android.R.
        // getIdentifier returns 0 when no such resource exists.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
