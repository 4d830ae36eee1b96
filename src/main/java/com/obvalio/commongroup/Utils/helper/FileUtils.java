package com.obvalio.commongroup.Utils.helper;

import com.obvalio.commongroup.Utils.log.Logger;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static boolean fileExists(String path) {
        // A directory at the path also counts as existing.
        return new File(path).exists();
    }

    /**
     * Puts an empty .nomedia file in the directory so the gallery skips it.
     */
    public static void createNoMediaFile(String dirPath) {
        File file = new File(dirPath, ".nomedia");
        try {
            if (!file.exists()) {
                // Failures, such as a missing directory, are only logged; the caller gets no
                // signal.
                file.createNewFile();
            }
        } catch (IOException e) {
            Logger.logException(e);
        }
    }
}
