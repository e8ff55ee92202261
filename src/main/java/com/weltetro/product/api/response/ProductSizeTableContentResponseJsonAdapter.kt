/*
 * Converts a JSON object holding a title and a tables array into ProductSizeTableContentResponse
 * and back. The tables array goes whole to a List adapter that Moshi builds around the section
 * element adapter, so ProductSizeTableSectionResponse's adapter sets each entry's format, not this
 * class. Both fields are required: an explicit null or a missing key throws.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProductSizeTableContentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductSizeTableContentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "tables")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Types.newParameterizedType keeps the element type at runtime, which a plain List::class.java
   * would lose, so Moshi can pick the section adapter for each element.
   */
  private val tablesAdapter: JsonAdapter<List<ProductSizeTableSectionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductSizeTableSectionResponse::class.java), emptySet(), "tables")

  override fun fromJson(reader: JsonReader): ProductSizeTableContentResponse {
    var title: String? = null
    var tables: List<ProductSizeTableSectionResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // An empty array is accepted and gives an empty list; only null is rejected.
        1 -> tables = tablesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tables",
            "tables", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductSizeTableContentResponse(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        tables = tables ?: throw Util.missingProperty("tables", "tables", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductSizeTableContentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("tables")
    tablesAdapter.toJson(writer, value_.tables)
    writer.endObject()
  }

  /**
   * 53 is the exact length: 21 for the prefix, 31 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ProductSizeTableContentResponse").append(')') }
}
