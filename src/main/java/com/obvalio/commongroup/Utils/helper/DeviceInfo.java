/*
 * Reads facts about the installed app and the phone from the package manager, secure settings,
 * Build constants and display metrics; deviceInfo joins several of these into one report line.
 */
package com.obvalio.commongroup.Utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Facts about the phone and the installed app.
 */
public class DeviceInfo {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty version, not an exception, so deviceInfo can
            // still build its line.
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * One line for feedback reports, e.g. "Google Pixel 3; Android 9 (28); app 1.0; 1080x2160".
     */
    public static String deviceInfo(Activity activity) {
        // The pixel size comes from the activity's own resources, so it follows that activity's
        // current configuration.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Build.BRAND + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT
                + "); app " + getAppVersionName(activity) + "; " + metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
