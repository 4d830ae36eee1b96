package com.obvalio.commongroup.Utils.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class StringHelper {

    /**
     * Base64 of the UTF-8 text, on one line; EncryptUtils.decodeBase64 reverses it.
     */
    public static String encode(String text) {
        // NO_WRAP leaves no line breaks, so the result fits in one header or field.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
