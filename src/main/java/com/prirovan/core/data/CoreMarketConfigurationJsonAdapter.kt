/*
 * Maps CoreMarketConfiguration to and from a JSON object whose one known field, "configurations",
 * holds a string-to-string map. Parsing matches each name against a prebuilt options table, hands
 * the map to a delegate adapter from the supplied Moshi, and skips any other name; writing emits
 * only that field.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CoreMarketConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreMarketConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configurations")

  /**
   * Delegate for the map; the last argument only labels it in error messages.
   */
  private val configurationsAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "configurations")

  override fun fromJson(reader: JsonReader): CoreMarketConfiguration {
    var configurations: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once instead of leaving the field unset.
        0 -> configurations = configurationsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("configurations", "configurations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, parsing fails instead of building an object without a map; a
    // repeated key keeps the last value read.
    return CoreMarketConfiguration(
        configurations = configurations ?: throw Util.missingProperty("configurations",
        "configurations", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CoreMarketConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configurations")
    configurationsAdapter.toJson(writer, value.configurations)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CoreMarketConfiguration").append(')')
  }
}
