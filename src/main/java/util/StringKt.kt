package util

import java.net.URLEncoder

/**
 * URL-encodes the text (UTF-8); null stays null.
 */
fun String?.encode(): String? = this?.let { URLEncoder.encode(it, "UTF-8") }

/**
 * Runs block when the value is null and returns the value unchanged.
 */
fun <T> T?.onNull(block: () -> Unit): T? {
    if (this == null) block()
    return this
}
