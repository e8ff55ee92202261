/*
 * Converts TokenRequest to and from a JSON object with a required "token" string, failing on a
 * null or missing value instead of building an incomplete object.
 */
package com.weltetro.user.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class TokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenRequest>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("token")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "token")
  override fun toString(): String {
    return buildString(34) {
      append("GeneratedJsonAdapter(").append("TokenRequest").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): TokenRequest {
    var token: String? = null
    // Keys may arrive in any order, and a duplicate "token" key keeps the last value read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, naming both the property and its JSON key.
        0 -> token = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, token is still null and missingProperty is thrown after the whole
    // object has been read.
    return TokenRequest(
        token = token ?: throw JsonErrors.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
