package com.obvalio.commongroup.Utils.Utils;

import android.media.MediaScannerConnection;

import com.obvalio.commongroup.application.BaseApplication;

public class MediaScanUtils {

    /**
     * Asks the media scanner to index a saved file so it shows in the gallery.
     */
    public static void scanFile(String path) {
        // No MIME type is passed, so the scanner goes by the file extension. No callback is
        // passed, so the caller is not told when indexing ends.
        MediaScannerConnection.scanFile(BaseApplication.Companion.getInstance(), new String[]{path}, null, null);
    }
}
