package app.encoding

import android.net.Uri
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Base64

private val useUrlEncoder = false
private val supportsUrlBase64 = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O

fun encodeUrlComponent(arg: String): String {
    return if (!useUrlEncoder) {
        Uri.encode(arg)
    } else {
        URLEncoder.encode(arg, StandardCharsets.UTF_8.toString())
    }
}

fun ByteArray.encodeUrlBase64(): String {
    return if (supportsUrlBase64) {
        Base64.getUrlEncoder().encodeToString(this)
    } else {
        android.util.Base64.encodeToString(this, android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
    }
}

fun String.decodeUrlBase64(): ByteArray {
    return if (supportsUrlBase64) {
        Base64.getUrlDecoder().decode(toByteArray(StandardCharsets.UTF_8))
    } else {
        android.util.Base64.decode(toByteArray(StandardCharsets.UTF_8), android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
    }
}
