/*
 * Converts CoreApiProductsFiltersColor to and from JSON, requiring label and value and allowing id
 * to be missing or null. fromJson collects fields into locals while scanning keys, then checks the
 * required ones once the object closes; toJson always emits all three keys in the same order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiProductsFiltersColorJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoreApiProductsFiltersColor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "value", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * This is kept apart from stringAdapter so that id, unlike label and value, can be null without
   * an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): CoreApiProductsFiltersColor {
    var label: String? = null
    var value_: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        // An explicit JSON null for value fails at once here; an absent value fails later, in the
        // constructor call.
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        2 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoreApiProductsFiltersColor(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoreApiProductsFiltersColor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CoreApiProductsFiltersColor").append(')')
    }
}
