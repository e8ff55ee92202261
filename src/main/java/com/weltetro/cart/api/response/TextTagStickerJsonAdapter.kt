/*
 * Reads and writes TextTagSticker as a JSON object with Moshi. The options table numbers the known
 * keys, and the number that selectName returns chooses the branch in fromJson. Three delegate
 * adapters, looked up once in the constructor, decode or encode each value. fromJson gathers
 * values into local nullable variables, then builds the sticker and throws if a non-nullable
 * property was null or absent, while toJson writes all ten names in one fixed order.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextTagStickerJsonAdapter(moshi: Moshi) : JsonAdapter<TextTagSticker>() {
  /**
   * A key's number is its position in this list, from stickerId as 0 to borderColorDark as 9,
   * matching the when branches below; reordering names without renumbering the branches would
   * store values in the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stickerId", "iconUrl",
      "iconUrlDark", "text", "backgroundColor", "backgroundColorDark", "textColor",
      "textColorDark", "borderColor", "borderColorDark")

  /**
   * Decodes stickerId; fromJson turns a JSON null here into an exception instead of storing it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "stickerId")

  /**
   * Serves both icon URLs, which may be null or missing and then stay null in the result.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "iconUrl")

  /**
   * Same String lookup as above, but typed non-null; fromJson itself adds the null checks for the
   * seven required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun fromJson(reader: JsonReader): TextTagSticker {
    reader.beginObject()
    // Null here means the key has not been seen yet, which is how a missing key is detected after
    // the loop.
    var stickerId: Int? = null
    var iconUrl: String? = null
    var iconUrlDark: String? = null
    var text: String? = null
    var backgroundColor: String? = null
    var backgroundColorDark: String? = null
    var textColor: String? = null
    var textColorDark: String? = null
    var borderColor: String? = null
    var borderColorDark: String? = null
    while (reader.hasNext()) {
      // A matching name is consumed and its index returned; an unknown name gives -1 and is left
      // unread, so skipName must precede skipValue. For {"text":"New","extra":1} the first key
      // gives 3 and the second gives -1. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> stickerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stickerId",
            "stickerId", reader)
        1 -> iconUrl = nullableStringAdapter.fromJson(reader)
        2 -> iconUrlDark = nullableStringAdapter.fromJson(reader)
        3 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        4 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "backgroundColor", "backgroundColor", reader)
        5 -> backgroundColorDark = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("backgroundColorDark", "backgroundColorDark", reader)
        6 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
            "textColor", reader)
        7 -> textColorDark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "textColorDark", "textColorDark", reader)
        8 -> borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "borderColor", "borderColor", reader)
        9 -> borderColorDark = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("borderColorDark", "borderColorDark", reader)
      }
    }
    reader.endObject()
    // Absent required keys end decoding here through missingProperty; the icon URLs pass through
    // as null.
    return TextTagSticker(
        stickerId = stickerId ?: throw Util.missingProperty("stickerId", "stickerId", reader),
        iconUrl = iconUrl,
        iconUrlDark = iconUrlDark,
        text = text ?: throw Util.missingProperty("text", "text", reader),
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
            "backgroundColor", reader),
        backgroundColorDark = backgroundColorDark ?: throw
            Util.missingProperty("backgroundColorDark", "backgroundColorDark", reader),
        textColor = textColor ?: throw Util.missingProperty("textColor", "textColor", reader),
        textColorDark = textColorDark ?: throw Util.missingProperty("textColorDark",
            "textColorDark", reader),
        borderColor = borderColor ?: throw Util.missingProperty("borderColor", "borderColor",
            reader),
        borderColorDark = borderColorDark ?: throw Util.missingProperty("borderColorDark",
            "borderColorDark", reader)
    )
  }

  /**
   * A null sticker throws, so callers holding nullable values must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TextTagSticker?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stickerId")
    intAdapter.toJson(writer, value_.stickerId)
    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value_.iconUrl)
    writer.name("iconUrlDark")
    nullableStringAdapter.toJson(writer, value_.iconUrlDark)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("backgroundColorDark")
    stringAdapter.toJson(writer, value_.backgroundColorDark)
    writer.name("textColor")
    stringAdapter.toJson(writer, value_.textColor)
    writer.name("textColorDark")
    stringAdapter.toJson(writer, value_.textColorDark)
    writer.name("borderColor")
    stringAdapter.toJson(writer, value_.borderColor)
    writer.name("borderColorDark")
    stringAdapter.toJson(writer, value_.borderColorDark)
    writer.endObject()
  }

  /**
   * The capacity of 36 is exactly the length of GeneratedJsonAdapter(TextTagSticker).
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TextTagSticker").append(')')
    }
}
