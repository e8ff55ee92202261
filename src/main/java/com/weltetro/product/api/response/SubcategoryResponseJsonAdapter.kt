/*
 * Reads and writes SubcategoryResponse as a JSON object with the keys "id" and "name", both
 * required. fromJson collects the values in any order, skips unknown keys and builds the object
 * directly, since neither parameter has a default.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SubcategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubcategoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * An explicit null for either key throws unexpectedNull during reading. A key that never appears
   * throws missingProperty after the object closes, and a duplicate key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): SubcategoryResponse {
    var id: Long? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "id" and 1 for "name", matching the options order, and -1 for any
      // other key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
      }
    }
    reader.endObject()
    return SubcategoryResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader)
    )
  }

  /**
   * A null value throws rather than writing JSON null; wrapping the adapter with nullSafe handles
   * null.
   */
  override fun toJson(writer: JsonWriter, value: SubcategoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SubcategoryResponse").append(')')
    }
}
