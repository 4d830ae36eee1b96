package com.obvalio.commongroup.Utils.helper;

public class NumberUtils {

    /**
     * @return the number, or 0 when the text is not a whole number
     */
    public static long parseLong(String text) {
        try {
            // trim allows surrounding spaces. A value beyond the long range also gives 0.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
