/*
 * Converts CoreOpeningHours to and from a JSON object with three optional string fields. Reading
 * matches each name against an options table whose index picks the branch, leaves absent or null
 * fields as null and skips unknown names; writing passes each field in turn to one shared string
 * adapter.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoreOpeningHoursJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreOpeningHours>() {
  /**
   * Positions here are the indices 0, 1 and 2 tested in fromJson, so reordering these names
   * without the branches swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("openHoursWeek",
      "openHoursSaturday", "openHoursSunday")

  /**
   * One adapter serves all three fields; the field name given only labels its errors.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "openHoursWeek")

  override fun fromJson(reader: JsonReader): CoreOpeningHours {
    var openHoursWeek: String? = null
    var openHoursSaturday: String? = null
    var openHoursSunday: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the market configuration adapter, a null or missing value is kept, since every
        // property is nullable.
        0 -> openHoursWeek =
            stringAdapter.fromJson(reader)
        1 -> openHoursSaturday =
            stringAdapter.fromJson(reader)
        2 -> openHoursSunday =
            stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoreOpeningHours(
        openHoursWeek = openHoursWeek,
        openHoursSaturday = openHoursSaturday,
        openHoursSunday = openHoursSunday
    )
  }

  override fun toJson(writer: JsonWriter, value: CoreOpeningHours?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("openHoursWeek")
    stringAdapter.toJson(writer, value.openHoursWeek)
    writer.name("openHoursSaturday")
    stringAdapter.toJson(writer, value.openHoursSaturday)
    writer.name("openHoursSunday")
    stringAdapter.toJson(writer, value.openHoursSunday)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CoreOpeningHours").append(')')
    }
}
