/*
 * Reads and writes CoreProductInstructionItem as a JSON object with the keys instruction and
 * vectorImage. fromJson walks the object once, matching each key by index against options, and
 * builds the item only after endObject, once both strings are known. toJson writes the two keys in
 * a fixed order through one shared string adapter.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreProductInstructionItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreProductInstructionItem>() {
  /**
   * selectName returns the position in this list, so 0 is instruction and 1 is vectorImage, and
   * the when branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("instruction",
      "vectorImage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "instruction")

  override fun fromJson(reader: JsonReader): CoreProductInstructionItem {
    var instruction: String? = null
    var vectorImage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here, while an absent key fails later with
        // missingProperty, so {"instruction":"x"} fails for vectorImage.
        0 -> instruction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instruction",
            "instruction", reader)
        1 -> vectorImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vectorImage",
            "vectorImage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value as the next token, so both calls are
          // needed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoreProductInstructionItem(
        instruction = instruction ?: throw Util.missingProperty("instruction", "instruction",
            reader),
        vectorImage = vectorImage ?: throw Util.missingProperty("vectorImage", "vectorImage",
            reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CoreProductInstructionItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("instruction")
    stringAdapter.toJson(writer, value_.instruction)
    writer.name("vectorImage")
    stringAdapter.toJson(writer, value_.vectorImage)
    writer.endObject()
  }

  /**
   * 48 is the exact text length: 21 prefix characters, 26 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CoreProductInstructionItem")
      append(')')
    }
}
