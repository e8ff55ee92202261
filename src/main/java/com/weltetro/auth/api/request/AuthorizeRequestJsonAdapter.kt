/*
 * Converts AuthorizeRequest to and from a JSON object with one storeId field. The number itself is
 * delegated to Moshi's Int adapter.
 */
package com.weltetro.auth.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class AuthorizeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorizeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("storeId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "storeId")

  /**
   * The capacity of 38 is exactly the text length: 21 for "GeneratedJsonAdapter(", 16 for the
   * class name and 1 for ")".
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AuthorizeRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): AuthorizeRequest {
    var storeId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the option index, 0 for storeId, or -1 for any other name. A -1 name is
      // left unread, so skipName must run before skipValue. If storeId appears twice, the last
      // value is kept.
      when (reader.selectName(options)) {
        0 -> storeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
            "storeId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthorizeRequest(
        storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AuthorizeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("storeId")
    intAdapter.toJson(writer, value_.storeId)
    writer.endObject()
  }
}
