/*
 * Converts ProductColorResponse to and from JSON with Moshi, using one String adapter for all
 * three fields. fromJson skips unknown names and rejects a JSON null for any known field. After
 * the object closes, it throws missingProperty for the first field that never appeared. toJson
 * writes all three fields in a fixed order.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ProductColorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductColorResponse>() {
  /**
   * The order of these names fixes the indices 0 to 2 used by the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "photo", "cssName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): ProductColorResponse {
    var name: String? = null
    var photo: String? = null
    var cssName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        }
        1 -> {
          photo = stringAdapter.fromJson(reader) ?: throw unexpectedNull("photo", "photo", reader)
        }
        2 -> {
          cssName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cssName", "cssName",
              reader)
        }
      }
    }
    reader.endObject()
    // For example, {"name":"Red","photo":"p"} gets this far and then fails on cssName, the only
    // absent field.
    return ProductColorResponse(
        name = name ?: throw missingProperty("name", "name", reader),
        photo = photo ?: throw missingProperty("photo", "photo", reader),
        cssName = cssName ?: throw missingProperty("cssName", "cssName", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductColorResponse?): Unit {
    // Null is rejected instead of written. Wrapping the adapter with nullSafe() makes it emit JSON
    // null.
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
   * The capacity is the exact length of the result: 21 characters of prefix, 20 for the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ProductColorResponse").append(')')
  }
}
