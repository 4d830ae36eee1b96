package com.obvalio.commongroup.Utils.helper;

import android.text.InputFilter;
import android.util.Patterns;
import android.widget.EditText;

import java.util.Arrays;

public class StringUtils {

    /**
     * Adds a maximum-length filter to the field's existing filters.
     */
    public static void addInputFilters(EditText editText, int maxLen) {
        InputFilter[] old = editText.getFilters();
        // Copying the old filters keeps existing limits. Each call adds another length filter, and
        // the shortest limit wins.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = new InputFilter.LengthFilter(maxLen);
        editText.setFilters(filters);
    }

    public static boolean isValidEmail(String text) {
        // Null is rejected before the matcher, which would throw on it.
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * Dotted form of a numeric firmware version, two digits per part from the right:
     * "20001" gives "2.0.1", "10203" gives "1.2.3".
     */
    public static String formatShortDate(String version) {
        // An odd length gets a leading zero so parts split on two-digit boundaries: "20001"
        // becomes "020001".
        String digits = version.length() % 2 == 0 ? version : "0" + version;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i += 2) {
            if (builder.length() > 0) builder.append('.');
            // Each part drops its leading zero: "02" gives 2. Non-digits throw
            // NumberFormatException.
            builder.append(VersionUtils.parsePart(digits.substring(i, i + 2)));
        }
        return builder.toString();
    }
}
