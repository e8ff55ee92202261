/*
 * Helpers that shape product, amount and locale data for tracking: extracting product codes,
 * finding size names, truncating amounts and naming the app from its package.
 */
package app.tracking2

import com.prirovan.core.analytics.APPS
import com.prirovan.core.data.CoreProductSize
import com.prirovan.core.data.CoreShopProduct
import java.math.BigDecimal
import java.math.RoundingMode

// Returns the first "XXX-YYY" style code found in the string, or the string itself
fun String.extractCode(): String {
    // Both sides of the pattern may be empty, so "SHOE AB12-X9" gives "AB12-X9", while lowercase
    // "a-b" gives just "-". Group 0 and group 1 are equal, so distinct leaves one value.
    return """([0-9A-Z]*-[0-9A-Z]*)""".toRegex().find(this)?.groupValues?.distinct()?.run {
        firstOrNull()
    } ?: this
}

fun findSizeName(id: Int?, sizes: List<CoreProductSize>): String? {
    return if (id != null) {
        sizes.firstOrNull { size ->
            size.sizeId == id
        }?.sizeName
    } else null
}

// Truncates to two decimal places
fun Double.roundDown(): Double {
    // Converts through toString so the decimal form is truncated. For example, 2.999 becomes 2.99,
    // and -1.005 becomes -1.0 because DOWN rounds toward zero.
    return BigDecimal(this.toString()).setScale(2, RoundingMode.DOWN).toDouble()
}

fun AnalyticsTracker.setLocale(countryCode: String, language: String) {
    // For example, "US" and "EN" become "us/en", which AppsFlyerTracker attaches to each event.
    setUserProperty("locale", "$countryCode/$language".lowercase())
}

fun String.getAppName(): String {
    return APPS.entries.find { appCountryCodeMapping ->
        appCountryCodeMapping.packageName == this
    }?.name?.lowercase() ?: this
}

/**
 * Returns two lists in product order: the ids as strings and their extracted codes.
 */
fun List<CoreShopProduct>.pairProductCodes() = map { product ->
    product.id.toString() to product.code.extractCode()
}.unzip()
