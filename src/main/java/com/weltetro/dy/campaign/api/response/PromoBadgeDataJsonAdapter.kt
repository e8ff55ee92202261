/*
 * Converts PromoBadgeData to and from a JSON object of three required strings: textColor,
 * backgroundColor and title. A single string adapter handles every field, and fromJson adds the
 * non-null rules itself. It rejects an explicit null as soon as it is read and an absent key after
 * the object closes. toJson writes the three keys in the same order as the options list.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * JSON adapter for `PromoBadgeData`.
 */
class PromoBadgeDataJsonAdapter(moshi: Moshi) : JsonAdapter<PromoBadgeData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("textColor", "backgroundColor", "title")

  /**
   * Typed String? so it can return null; the rule that these fields are non-null is kept in
   * fromJson, not here.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "textColor")

  /**
   * 36 is the exact length: 21 prefix characters, 14 for PromoBadgeData and one parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PromoBadgeData").append(')')
      }

  override fun toJson(writer: JsonWriter, value_: PromoBadgeData?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
      writer.name("textColor")
      stringAdapter.toJson(writer, value_.textColor)
      writer.name("backgroundColor")
      stringAdapter.toJson(writer, value_.backgroundColor)
      writer.name("title")
      stringAdapter.toJson(writer, value_.title)
      writer.endObject()
      }

  override fun fromJson(reader: JsonReader): PromoBadgeData {
    reader.beginObject()
      var textColor: String? = null
      var backgroundColor: String? = null
      var title: String? = null
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // For {"textColor": null} this throws immediately, naming textColor and the current
            // JSON path.
            textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
                "textColor", reader)
          }
          1 -> {
            backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor",
                "backgroundColor", reader)
          }
          2 -> {
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
    reader.endObject()
      // The checks run in argument order, so an object missing both textColor and title reports
      // textColor.
      return PromoBadgeData(
          textColor = textColor ?: throw Util.missingProperty("textColor", "textColor",
          reader),
          backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
          "backgroundColor", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader)
      )
      }
}
