/*
 * Reads the system auto-rotate setting, where 1 means on and a missing value counts as 0, off.
 */
package com.obvalio.commongroup.Utils.Utils;

import android.content.Context;
import android.provider.Settings;

public class RotateUtils {

    /**
     * Whether the system auto-rotate setting is on.
     */
    public static boolean isAutoRotate(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
