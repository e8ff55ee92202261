package app.network2

import com.weltetro.auth.data.AuthToken
import com.squareup.moshi.Moshi
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.text.Charsets
import kotlin.text.Regex

/**
 * Decodes the payload part of a JWT.
 *
 * It throws on corrupt data.
 */
@OptIn(ExperimentalEncodingApi::class)
private fun decodePayLoad(token: String): String {
    // Splits on literal dots; the payload is the second of a JWT's three parts, so a token without
    // a dot throws.
    val strings = Regex("\\.").split(token, 0)
    val bytes = Base64.UrlSafe.decode(strings[1].padEnd((strings[1].length + 3) / 4 * 4, '='))
    return String(bytes, Charsets.UTF_8)
}

/**
 * Parses the payload of [token]; if that fails, [onBadToken] is called and null is returned.
 */
suspend fun parseToken(
    moshi: Moshi,
    token: String?,
    onBadToken: suspend () -> Unit,
): AuthToken? = try {
    // A null token yields null without calling onBadToken.
    token?.let {
        val dataString = decodePayLoad(it)
        val jwtJsonAdapter = moshi.adapter(AuthToken::class.java)
        jwtJsonAdapter.fromJson(dataString)
    }
} catch (ex: Exception) {
    // Any decoding or parsing failure calls onBadToken once and maps to null.
    onBadToken()
    null
}
