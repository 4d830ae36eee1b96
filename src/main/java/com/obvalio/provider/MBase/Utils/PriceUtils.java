package com.obvalio.provider.MBase.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices as shown: two decimals ("9.9" gives "9.90"); no price gives "0.00", and text that is no
 * number is shown as it is.
 */
public class PriceUtils {

    public static String formatPrice(String price) {
        if (price == null || price.trim().isEmpty()) {
            return "0.00";
        }
        try {
            // Trimmed before parsing. HALF_UP: "1.005" gives "1.01". toPlainString shows "1E+3" as
            // "1000.00", not in exponent form.
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
