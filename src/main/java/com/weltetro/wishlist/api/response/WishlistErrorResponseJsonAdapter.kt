/*
 * Maps WishlistErrorResponse to and from a JSON object whose only known key is "code", a required
 * string.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as PaymentType

public class WishlistErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WishlistErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  public override fun fromJson(reader: JsonReader): WishlistErrorResponse {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "code" fails here with unexpectedNull, which is separate from the
        // absent-key case handled after the loop.
        0 -> code = codeAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only once the whole JSON object is read, so an absent "code" is reported
    // by missingProperty with the reader's path at the object's end.
    return WishlistErrorResponse(
        code = code ?: throw PaymentType.missingProperty("code", "code", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WishlistErrorResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  /**
   * 43 = 21 prefix characters + 21 for the class name + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WishlistErrorResponse").append(')')
  }
}
