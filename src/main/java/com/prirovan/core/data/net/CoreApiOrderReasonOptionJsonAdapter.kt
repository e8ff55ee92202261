/*
 * Converts CoreApiOrderReasonOption to and from a two-key JSON object with "value" and "label",
 * both required strings handled by a single shared String delegate. fromJson accepts the keys in
 * any order, skips unknown ones, and throws if either key is null or absent. writeReasonOption,
 * reached through toJson, writes the keys back in that order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiOrderReasonOptionJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiOrderReasonOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "label")

  private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * Capacity 46 is 21 characters of prefix, 24 of class name and one parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CoreApiOrderReasonOption").append(')') }

  override fun fromJson(reader: JsonReader): CoreApiOrderReasonOption {
    var value_: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // The error names the property as value__ and the JSON key as value; an explicit null
            // fails here, while an absent key fails at construction.
            value_ = valueAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("value__", "value", reader)
        }
        1 -> {
            label = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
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
    return CoreApiOrderReasonOption(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoreApiOrderReasonOption?) {
    writeReasonOption(writer, value_)
  }

  fun writeReasonOption(writer: JsonWriter, value_: CoreApiOrderReasonOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.name("label")
    valueAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}
