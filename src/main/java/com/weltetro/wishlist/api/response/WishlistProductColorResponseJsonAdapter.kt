/*
 * Reads and writes WishlistProductColorResponse as a JSON object with three required string keys:
 * "name", "photo" and "cssName". One string adapter from Moshi serves all three fields in both
 * directions. fromJson fills a local for each key by its option index and constructs the object
 * only once the JSON object is closed.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as PaymentType

public class WishlistProductColorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WishlistProductColorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "photo", "cssName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  public override fun fromJson(reader: JsonReader): WishlistProductColorResponse {
    var name: String? = null
    var photo: String? = null
    var cssName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each of the three keys rejects an explicit JSON null with unexpectedNull naming that
        // key. A key that appears twice keeps its last value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("name", "name", reader)
        1 -> photo = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("photo", "photo",
            reader)
        2 -> cssName = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("cssName", "cssName",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run in parameter order, so if both name and photo are absent, the
    // error reports name.
    return WishlistProductColorResponse(
        name = name ?: throw PaymentType.missingProperty("name", "name", reader),
        photo = photo ?: throw PaymentType.missingProperty("photo", "photo", reader),
        cssName = cssName ?: throw PaymentType.missingProperty("cssName", "cssName", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WishlistProductColorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("photo")
    stringAdapter.toJson(writer, value_.photo)
    writer.name("cssName")
    stringAdapter.toJson(writer, value_.cssName)
    writer.endObject()
  }

  /**
   * 50 = 21 prefix characters + 28 for the class name + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("WishlistProductColorResponse").append(')')
  }
}
