/*
 * Converts a JSON size table entry into ProductSizeTableResponse and back, with a required integer
 * id and an optional url and content. content is parsed by the adapter Moshi finds for
 * ProductSizeTableContentResponse, which in turn parses the title and tables. Unknown keys are
 * skipped, and the required id is checked only once the object has been fully read.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProductSizeTableResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductSizeTableResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "content")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  private val contentAdapter: JsonAdapter<ProductSizeTableContentResponse> =
      moshi.adapter(ProductSizeTableContentResponse::class.java, emptySet(), "content")

  override fun fromJson(reader: JsonReader): ProductSizeTableResponse {
    var id: Int? = null
    var url: String? = null
    var content: ProductSizeTableContentResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // url and content take no null check, so {"id":3} yields a response with both null.
        1 -> url = urlAdapter.fromJson(reader)
        // The nested adapter consumes the whole content object and throws if its own title or
        // tables is missing.
        2 -> content = contentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductSizeTableResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        url = url,
        content = content
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductSizeTableResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ProductSizeTableResponse").append(')') }
}
