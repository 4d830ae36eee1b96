/*
 * Turns Base64 text back into a string.
 */
package com.obvalio.commongroup.Utils.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class EncryptUtils {

    /**
     * Decodes UTF-8 text written with StringHelper.encode.
     */
    public static String decodeBase64(String base64) {
        // DEFAULT decoding also accepts single-line NO_WRAP input; malformed Base64 makes
        // Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
