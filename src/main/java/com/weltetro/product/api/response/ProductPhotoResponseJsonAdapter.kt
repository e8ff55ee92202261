/*
 * Converts ProductPhotoResponse to and from a JSON object with one required key, sizes, whose
 * value the photo size adapter decodes. Other keys are skipped. A sizes value that decodes to null
 * fails inside the loop, and an object without sizes fails after it.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class ProductPhotoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductPhotoResponse>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("sizes")

  private val sizesAdapter: JsonAdapter<ProductPhotoSizeResponse> =
      moshi.adapter(ProductPhotoSizeResponse::class.java, emptySet(), "sizes")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ProductPhotoResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProductPhotoResponse {
    var sizes: ProductPhotoSizeResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If sizes appears twice, the second value replaces the first.
        0 -> sizes = sizesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizes", "sizes",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"other":1} skips other, leaves sizes null and throws missingProperty here.
    return ProductPhotoResponse(
        sizes = sizes ?: throw Util.missingProperty("sizes", "sizes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductPhotoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sizes")
    // The nested adapter writes the size object in place under the sizes key.
    sizesAdapter.toJson(writer, value_.sizes)
    writer.endObject()
  }
}
