/*
 * Converts ProductInstructionItemResponse to and from JSON and maps the vectorImage property to
 * the picture_url key. Both properties are required strings, and one shared adapter decodes them
 * both. A null value fails inside the read loop and a missing key fails after it. Each error names
 * the property and its JSON key.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class ProductInstructionItemResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductInstructionItemResponse>() {
  /**
   * Index 1 is picture_url, which fills vectorImage; there is no property of that name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("instruction", "picture_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "instruction")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ProductInstructionItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProductInstructionItemResponse {
    var instruction: String? = null
    var vectorImage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> instruction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "instruction", "instruction", reader)
        // Errors cite vectorImage as the property and picture_url as the key, so a message points
        // at the key actually present in the JSON.
        1 -> vectorImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vectorImage",
            "picture_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductInstructionItemResponse(
        instruction = instruction ?: throw Util.missingProperty("instruction", "instruction",
            reader),
        vectorImage = vectorImage ?: throw Util.missingProperty("vectorImage", "picture_url",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductInstructionItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("instruction")
    stringAdapter.toJson(writer, value_.instruction)
    // The JSON key is written here, not the property name, so the output reads back through
    // fromJson.
    writer.name("picture_url")
    stringAdapter.toJson(writer, value_.vectorImage)
    writer.endObject()
  }
}
