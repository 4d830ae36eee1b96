/*
 * Formats byte counts with 1024-based units and reads the free space on shared storage.
 */
package com.obvalio.commongroup.Utils.helper;

import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

/**
 * Storage sizes.
 */
public class StorageUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 1536 gives "1.5 KB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            // Below 1 KB the whole count is printed with no decimal, e.g. "512 B".
            return bytes + " B";
        }
        double size = bytes;
        int unit = 0;
        // Divides by 1024 until under 1024 or at TB: 5,368,709,120 bytes divides three times to
        // "5.0 GB".
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, UNITS[unit]);
    }

    /**
     * Free bytes on the shared (external) storage.
     */
    public static long getFreeSize() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }
}
