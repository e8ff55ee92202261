/*
 * Serializes CouponCodeRequest as a JSON object holding one "code" string and parses it back,
 * taking the String adapter from Moshi. Other keys in the input are skipped, but "code" must
 * appear and must not be JSON null, or fromJson throws.
 */
package com.weltetro.cart.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class CouponCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CouponCodeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CouponCodeRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): CouponCodeRequest {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            code = codeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The presence check runs here, after endObject, so the whole object is consumed before a
    // missing code is reported.
    return CouponCodeRequest(
        code = code ?: throw JsonUtil.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CouponCodeRequest?) {
    // This adapter cannot write a plain null. Callers that need to write null go through
    // nullSafe(), as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
