package com.obvalio.provider.MBase.Utils

import java.util.Locale

/**
 * Prices come from the server as strings ("9.9"); they are shown with two decimals ("9.90").
 */
object PriceUtils {

    @JvmStatic
    fun formatPrice(price: String?): String =
            price?.toBigDecimalOrNull()?.let { String.format(Locale.US, "%.2f", it) } ?: ""
}
