/*
 * Reads and writes LocalFormField as a JSON object with "type" and "value" keys through Moshi.
 * fromJson matches names by their index in options and skips unknown ones, while toJson always
 * writes both keys, including a null value.
 */
package com.prirovan.app.domain.user.address.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

internal class LocalFormFieldJsonAdapter(moshi: Moshi) : JsonAdapter<LocalFormField>() {
  /**
   * The indices of these names are the 0 and 1 cases matched in fromJson, so their order must stay
   * in step with those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "value")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LocalFormField").append(')')
  }

  public override fun fromJson(reader: JsonReader): LocalFormField {
    var type: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null type throws at once, while an absent type throws only after the object
        // is closed.
        0 -> type = typeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("type", "type", reader)
        // A null value is kept as null, and if a key repeats, the later value wins.
        1 -> value = valueAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocalFormField(
        type = type ?: throw JsonUtil.missingProperty("type", "type", reader),
        value = value,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LocalFormField?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
