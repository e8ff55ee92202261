/*
 * Maps CoreProductSticker to and from a JSON object with keys stickerId, htmlText and color.
 * fromJson reads the keys in any order and skips unknown keys; a repeated key overwrites the
 * earlier value. All three fields are required. A JSON null fails inside the loop, and a missing
 * key fails when the object is built after endObject. toJson writes the three keys in a fixed
 * order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class CoreProductStickerJsonAdapter(moshi: Moshi) : JsonAdapter<CoreProductSticker?>() {
  /**
   * Indices 0, 1 and 2 of these names select the when branches in fromJson, so the two must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stickerId", "htmlText", "color")
  private val stickerIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "stickerId")
  // Shared by both string properties, "htmlText" and "color"
  private val htmlTextAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "htmlText")

  override fun fromJson(reader: JsonReader): CoreProductSticker? {
    var stickerId: Int? = null
    var htmlText: String? = null
    var color: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // stickerId must be present and non-null; a null value stops parsing here with the
          // property name in the error.
          stickerId = stickerIdAdapter.fromJson(reader)
              ?: throw JsonErrors.unexpectedNull("stickerId", "stickerId", reader)
        }
        1 -> {
          htmlText = htmlTextAdapter.fromJson(reader)
              ?: throw JsonErrors.unexpectedNull("htmlText", "htmlText", reader)
        }
        2 -> {
          color = htmlTextAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("color", "color",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"stickerId":3,"htmlText":"x"} gets through the loop but throws here because
    // color is missing.
    return CoreProductSticker(stickerId ?: throw JsonErrors.missingProperty("stickerId", "stickerId", reader),
        htmlText ?: throw JsonErrors.missingProperty("htmlText", "htmlText", reader), color ?:
        throw JsonErrors.missingProperty("color", "color", reader))
  }

  override fun toJson(writer: JsonWriter, value_: CoreProductSticker?) {
    // Null input is rejected; the nullSafe() wrapper has to deal with null before this method is
    // called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stickerId")
    stickerIdAdapter.toJson(writer, value_.stickerId)
    writer.name("htmlText")
    htmlTextAdapter.toJson(writer, value_.htmlText)
    writer.name("color")
    htmlTextAdapter.toJson(writer, value_.color)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CoreProductSticker").append(')')
  }
}
