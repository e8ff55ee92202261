/*
 * Converts a JSON object with the string fields small, medium and original into
 * ProductPhotoSizeResponse and back. fromJson reads each value through the one shared String
 * adapter into a local slot and builds the object only after endObject, while toJson writes the
 * three names in the same fixed order. All three fields are required and non-null in both
 * directions.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProductPhotoSizeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductPhotoSizeResponse>() {
  /**
   * selectName returns the index in this list (0 small, 1 medium, 2 original) or -1, so the when
   * branches below must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("small", "medium", "original")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "small")

  override fun fromJson(reader: JsonReader): ProductPhotoSizeResponse {
    var small: String? = null
    var medium: String? = null
    var original: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once, and a later duplicate key overwrites an earlier
        // value.
        0 -> small = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("small", "small",
            reader)
        1 -> medium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medium",
            "medium", reader)
        2 -> original = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("original",
            "original", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught only here, after the whole object is read, so {"small":"a"} fails on
    // medium.
    return ProductPhotoSizeResponse(
        small = small ?: throw Util.missingProperty("small", "small", reader),
        medium = medium ?: throw Util.missingProperty("medium", "medium", reader),
        original = original ?: throw Util.missingProperty("original", "original", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductPhotoSizeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("small")
    stringAdapter.toJson(writer, value_.small)
    writer.name("medium")
    stringAdapter.toJson(writer, value_.medium)
    writer.name("original")
    stringAdapter.toJson(writer, value_.original)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ProductPhotoSizeResponse").append(')') }
}
