/*
 * A Moshi JSON adapter for ApiFormConfig. fromJson walks the object once and matches each key
 * against options by index. It hands each value to the Boolean or Map adapter that was taken from
 * the Moshi instance at construction. The result is built only after endObject, once both
 * properties are known to be present. toJson writes the same two keys in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiFormConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiFormConfig>() {
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ApiFormConfig").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("visible", "fields")

  private val visibleAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "visible")

  private val fieldsAdapter: JsonAdapter<Map<String, ApiFormFieldConfig>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiFormFieldConfig::class.java), emptySet(), "fields")

  public override fun fromJson(reader: JsonReader): ApiFormConfig {
    var visible: Boolean? = null
    var fields: Map<String, ApiFormFieldConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for visible, 1 for fields) or -1 for any
      // other key; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> visible = visibleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visible",
            "visible", reader)
        1 -> fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields",
            "fields", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty here, while an explicit JSON null has already thrown
    // unexpectedNull inside the loop.
    return ApiFormConfig(
        visible = visible ?: throw Util.missingProperty("visible", "visible", reader),
        fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiFormConfig?) {
    // Null is rejected rather than written as JSON null, so callers with nullable values need the
    // nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("visible")
    visibleAdapter.toJson(writer, value_.visible)
    writer.name("fields")
    fieldsAdapter.toJson(writer, value_.fields)
    writer.endObject()
  }
}
