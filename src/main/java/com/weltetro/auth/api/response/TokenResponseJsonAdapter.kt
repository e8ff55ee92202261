/*
 * Reads and writes TokenResponse, an object with the single required string key token, using
 * Moshi's streaming API. fromJson skips any other keys and throws if token is null or absent, and
 * toJson rejects a null value and always writes the one key.
 */
package com.weltetro.auth.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "token")

    override fun fromJson(reader: JsonReader): TokenResponse {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null token fails here, but a missing one fails only after the object closes,
                // at missingProperty below.
                0 -> token = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("token", "token", reader)
            }
        }
        reader.endObject()
        return TokenResponse(
                token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    /**
     * 35 is the exact length of GeneratedJsonAdapter(TokenResponse).
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("TokenResponse").append(')')
        }
}
