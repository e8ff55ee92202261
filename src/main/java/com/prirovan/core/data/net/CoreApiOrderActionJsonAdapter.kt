/*
 * Converts CoreApiOrderAction to and from a JSON object keyed "name" and "links", mapping the
 * "name" key onto the type property. fromJson collects each known key into a local and skips
 * unknown keys, then builds the object after the closing brace, so a repeated key keeps its last
 * value. toJson writes both keys in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtils

class CoreApiOrderActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreApiOrderAction>() {
  /**
   * selectName returns a position in this list, so 0 means "name" and 1 means "links"; reordering
   * the list would change which when branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "links")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val linksAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "links")

  override fun fromJson(reader: JsonReader): CoreApiOrderAction? {
    var type: String? = null
    var links: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("type",
            "name", reader)
        1 -> links = linksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoreApiOrderAction(
        type = type ?: throw JsonUtils.missingProperty("type", "name", reader),
        links = links
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoreApiOrderAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.type)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length: 21 characters of prefix, 18 of class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CoreApiOrderAction").append(')') }
}
