/*
 * Converts CartReminderData to and from JSON with Moshi, mapping the "title", "icon" and
 * "description" keys through one shared String adapter. All three keys are required: a JSON null
 * fails as soon as it is read, and an absent key fails once the object is closed. Unknown keys are
 * skipped.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartReminderDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartReminderData>() {
  /**
   * This order gives the indexes 0, 1 and 2 that fromJson switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): CartReminderData {
    var titleValue: String? = null
    var iconValue: String? = null
    var descriptionValue: String? = null

    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> titleValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        1 -> iconValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)

        // An empty string passes; only null is rejected.
        2 -> descriptionValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in property order, so when all keys are absent the error names "title".
    return CartReminderData(
        title = titleValue ?: throw Util.missingProperty("title", "title", reader),
        icon = iconValue ?: throw Util.missingProperty("icon", "icon", reader),
        description = descriptionValue ?: throw Util.missingProperty("description", "description", reader)
    )
  }

  /**
   * Writes the three keys in a fixed order, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: CartReminderData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * Capacity 38 equals 21 + 16 + 1 characters of the built name.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CartReminderData").append(')') }
}
