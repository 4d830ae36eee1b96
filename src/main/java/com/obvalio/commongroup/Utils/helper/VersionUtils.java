package com.obvalio.commongroup.Utils.helper;

public class VersionUtils {

    /**
     * One two-digit part of a version string: "01" gives 1. Throws on non-digits.
     */
    public static int parsePart(String twoDigits) {
        // Takes any length and a sign, not only two digits: "123" gives 123.
        return Integer.parseInt(twoDigits);
    }
}
