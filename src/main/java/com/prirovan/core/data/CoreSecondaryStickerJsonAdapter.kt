/*
 * Converts CoreSecondarySticker to and from a two-field JSON object, using one String adapter for
 * both values. fromJson collects stickerId and text in any order and skips unknown keys. It builds
 * the sticker only after the object closes, and toJson writes stickerId then text.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CoreSecondaryStickerJsonAdapter(moshi: Moshi) : JsonAdapter<CoreSecondarySticker>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stickerId", "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stickerId")

  override fun fromJson(reader: JsonReader): CoreSecondarySticker {
    reader.beginObject()
    var stickerId: String? = null
    var text: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either field throws unexpectedNull at once; duplicate keys keep the last
        // value.
        0 -> stickerId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stickerId", "stickerId", reader)
        1 -> text = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("text", "text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are detected only here, after endObject, and throw missingProperty naming the
    // field.
    return CoreSecondarySticker(
        stickerId = stickerId ?: throw Util.missingProperty("stickerId", "stickerId", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  /**
   * Rejects null with a NullPointerException; wrap with nullSafe() to allow it.
   */
  override fun toJson(writer: JsonWriter, value: CoreSecondarySticker?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stickerId")
    stringAdapter.toJson(writer, value.stickerId)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CoreSecondarySticker").append(')') }
}
