/*
 * Converts between OpeningHoursResponse and a JSON object with day, open and close keys. fromJson
 * gathers the three values into nullable locals while scanning names and skips unknown keys. It
 * throws if any key is null or absent. toJson emits the keys in fixed order. Both delegate
 * adapters are resolved from the given Moshi once, when this adapter is built, and the single
 * LocalTime adapter handles both open and close.
 */
package com.weltetro.delivery.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.DayOfWeek
import java.time.LocalTime
import com.squareup.moshi.internal.Util

class OpeningHoursResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OpeningHoursResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("day", "open", "close")

  @Suppress(
      "UNCHECKED_CAST",
      "DEPRECATION"
  )
  private val dayOfWeekAdapter: JsonAdapter<DayOfWeek> =
      moshi.adapter(DayOfWeek::class.java, emptySet(), "day")

  @Suppress(
      "UNCHECKED_CAST",
      "DEPRECATION"
  )
  /**
   * The given Moshi must be able to supply a LocalTime adapter, or building this class fails. It
   * is reused for close as well.
   */
  private val localTimeAdapter: JsonAdapter<LocalTime> =
      moshi.adapter(LocalTime::class.java, emptySet(), "open")

  override fun fromJson(reader: JsonReader): OpeningHoursResponse {
    var day: DayOfWeek? = null
    var open_: LocalTime? = null
    var close: LocalTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0, 1 or 2 by position in options, or -1 for any other name, whose value
      // is then skipped.
      when (reader.selectName(options)) {
        0 -> {
          day = dayOfWeekAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
        }
        1 -> {
          // Error messages for this field name the property open_ while quoting the JSON key open.
          open_ = localTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("open_", "open", reader)
        }
        2 -> {
          close = localTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("close", "close", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are detected only after the whole object is read. For example, an object with
    // day and open but no close fails on the close check.
    return OpeningHoursResponse(
        day = day ?: throw Util.missingProperty("day", "day", reader),
        open = open_ ?: throw Util.missingProperty("open_", "open", reader),
        close = close ?: throw Util.missingProperty("close", "close", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OpeningHoursResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    dayOfWeekAdapter.toJson(writer, value.day)
    writer.name("open")
    localTimeAdapter.toJson(writer, value.open)
    writer.name("close")
    localTimeAdapter.toJson(writer, value.close)
    writer.endObject()
  }

  override fun toString(): String {
    // 42 is the length of the built text: 21 + 20 + 1 characters.
    return buildString(42) {
      append("GeneratedJsonAdapter(").append("OpeningHoursResponse").append(')')
    }
  }
}
