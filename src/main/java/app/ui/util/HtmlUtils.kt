package app.ui.util

import android.os.Build
import android.text.Html
import android.text.Spanned

// Expands the short "#RGB" form to "#RRGGBB"; anything else is returned as is
fun normalizeHexColor(hex: String): String =
    if (hex.length == 4 && hex[0] == '#')
        "#${hex[1]}${hex[1]}${hex[2]}${hex[2]}${hex[3]}${hex[3]}"
    else hex

/**
 * Uses the default locale, so 3.456 becomes "3.46" or "3,46".
 */
fun formatTwoDecimals(price: Double): String =
    String.format("%.2f", price)

fun formatPrice(price: Double, currency: String): String =
    "${formatTwoDecimals(price)} $currency"

/**
 * The note is appended only when it is present and isCountable holds.
 */
fun formatPriceWithNote(price: Double, currency: String, note: String?, isCountable: Boolean): String =
    if (note != null && isCountable) "${formatTwoDecimals(price)} $currency $note"
    else formatPrice(price, currency)

// Floor modulus; a zero divisor returns the dividend unchanged
fun floorMod(a: Int, b: Int): Int {
    if (b == 0) return a
    val m = a % b
    // Example: -7 % 3 = -1, and the signs differ, so the result is -1 + 3 = 2.
    return if (m != 0 && (m xor b) < 0) m + b else m
}

fun fromHtmlCompat(source: String?, imageGetter: Html.ImageGetter?): Spanned? {
    if (source == null) return null
    // Both branches pass imageGetter with a null tag handler.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null)
    else
        @Suppress("DEPRECATION")
        Html.fromHtml(source, imageGetter, null)
}

/**
 * The price with its tag before it. Right-to-left text puts the currency before the amount.
 */
fun formatTaggedPrice(price: Double, currency: String, tag: String?, isRTL: Boolean): String {
    val amount = if (isRTL) "$currency ${formatTwoDecimals(price)}" else formatPrice(price, currency)
    return if (tag.isNullOrEmpty()) amount else "$tag $amount"
}
