/*
 * Converts a JSON table row with a string key, a string name and a list of string values into
 * ProductSizeTableRowResponse and back. All three fields are required: explicit nulls fail as each
 * value is read, and missing keys fail only after the whole object is consumed. Key and name share
 * one String adapter while values uses a List of String adapter, and toJson writes the names in
 * the fixed order key, name, values.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProductSizeTableRowResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductSizeTableRowResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "values")

  /**
   * One adapter serves both key and name because both are plain String fields with an empty
   * qualifier set.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val valuesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "values")

  override fun fromJson(reader: JsonReader): ProductSizeTableRowResponse {
    var key: String? = null
    var name: String? = null
    var values: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // The String adapter reads the entries inside the array, so {"values":["S","M"]} gives
        // listOf("S","M"), and [] gives an empty list.
        2 -> values = valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductSizeTableRowResponse(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        values = values ?: throw Util.missingProperty("values", "values", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductSizeTableRowResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("values")
    valuesAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  /**
   * 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ProductSizeTableRowResponse").append(')') }
}
