/*
 * Reads and writes RushTimer JSON with two required fields, config and departments, each delegated
 * to an adapter created once per Moshi instance. fromJson fills nullable locals in any order,
 * skips unknown names, and throws after the object ends if either field is absent. Only these two
 * fields are handled; the item type passed to the superclass is neither read nor written.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RushTimerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RushTimer>() {
  /**
   * Position 0 is config and 1 is departments, which matches the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("config", "departments")

  private val rushTimerResponseAdapter: JsonAdapter<RushTimerResponse> =
      moshi.adapter(RushTimerResponse::class.java, emptySet(), "config")

  /**
   * The parameterized type keeps DepartmentData as the list's element type for Moshi's lookup.
   */
  private val listOfDepartmentDataAdapter: JsonAdapter<List<DepartmentData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DepartmentData::class.java),
      emptySet(), "departments")

  override fun fromJson(reader: JsonReader): RushTimer {
    var config: RushTimerResponse? = null
    var departments: List<DepartmentData>? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> config = rushTimerResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("config", "config", reader)
        // An explicit null for departments throws at once, even though the field comes second.
        1 -> departments = listOfDepartmentDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("departments", "departments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RushTimer(
        config = config ?: throw Util.missingProperty("config", "config", reader),
        departments = departments ?: throw Util.missingProperty("departments", "departments",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RushTimer?) {
    // A null value is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("config")
    rushTimerResponseAdapter.toJson(writer, value.config)
    writer.name("departments")
    listOfDepartmentDataAdapter.toJson(writer, value.departments)
    writer.endObject()
  }

  /**
   * 31 is 21 prefix characters, 9 for RushTimer and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RushTimer").append(')')
    }
}
