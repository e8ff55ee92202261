/*
 * Reads and writes DiscountStickerResponse as a JSON object with three required string properties:
 * text, color and backgroundColor. One string adapter, taken from Moshi at construction, serves
 * all three in both directions. fromJson collects values into locals while scanning keys and
 * builds the object only once the object has ended.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DiscountStickerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountStickerResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text",
      "color",
      "backgroundColor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "text")

  /**
   * A JSON null for any of the three throws unexpectedNull as soon as it is read. A key that never
   * appears throws missingProperty after endObject, so {"text":"a","color":"b"} fails on
   * backgroundColor only after the whole object is consumed. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): DiscountStickerResponse {
    var text: String? = null
    var color: String? = null
    var backgroundColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text", reader)
        1 -> color = stringAdapter.fromJson(reader) ?: throw unexpectedNull("color", "color",
            reader)
        2 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw unexpectedNull("backgroundColor", "backgroundColor", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DiscountStickerResponse(
        text = text ?: throw missingProperty("text", "text", reader),
        color = color ?: throw missingProperty("color", "color", reader),
        backgroundColor = backgroundColor ?:
            throw missingProperty("backgroundColor", "backgroundColor", reader)
    )
  }

  /**
   * Writes the three keys in a fixed order through the shared string adapter.
   */
  override fun toJson(writer: JsonWriter, value_: DiscountStickerResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.endObject()
  }

  /**
   * The capacity 45 is the exact result length: 21 for "GeneratedJsonAdapter(", 23 for the class
   * name and 1 for ")".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DiscountStickerResponse").append(')')
  }
}
