/*
 * Encodes text for use in URLs, and encodes and decodes URL-safe Base64. The Base64 calls choose
 * at runtime between java.util.Base64 and android.util.Base64. Both paths use the URL-safe
 * alphabet with padding and no line breaks, so they produce and accept the same text.
 */
package app.encoding

import android.net.Uri
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Base64

object UrlCodec {
    private val useUrlEncoder = false
    /**
     * java.util.Base64 exists only from API 26 (O), so older devices fall back to the Android
     * class.
     */
    private val supportsUrlBase64 = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O

    fun encodeUrlComponent(arg: String): String {
        return if (!useUrlEncoder) {
            // Uri.encode percent-encodes UTF-8 bytes and leaves letters, digits and a few
            // unreserved marks as they are.
            Uri.encode(arg)
        } else {
            URLEncoder.encode(arg, StandardCharsets.UTF_8.toString())
        }
    }

    fun encodeUrlBase64(bytes: ByteArray): String {
        return if (supportsUrlBase64) {
            Base64.getUrlEncoder().encodeToString(bytes)
        } else {
            android.util.Base64.encodeToString(bytes, android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
        }
    }

    /**
     * Malformed input throws IllegalArgumentException on either path.
     */
    fun decodeUrlBase64(str: String): ByteArray {
        return if (supportsUrlBase64) {
            Base64.getUrlDecoder().decode(str.toByteArray(StandardCharsets.UTF_8))
        } else {
            android.util.Base64.decode(str.toByteArray(StandardCharsets.UTF_8), android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
        }
    }
}

/**
 * Extension shorthand that delegates to UrlCodec, so both entry points encode identically.
 */
fun String.encodeUrlComponent(): String = UrlCodec.encodeUrlComponent(this)
