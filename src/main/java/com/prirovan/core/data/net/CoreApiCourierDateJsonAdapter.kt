/*
 * Reads and writes a CoreApiCourierDate as a JSON object with "date" and "available" keys. Both
 * keys are required. fromJson fills local nullable variables while it scans names, then throws
 * after the object ends if either one is missing. The date is read and written by the LocalDate
 * adapter the Moshi instance supplies, so its JSON form depends on that adapter.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDate

internal class CoreApiCourierDateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreApiCourierDate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "available")

  /**
   * The LocalDate adapter is looked up once, when this adapter is constructed.
   */
  private val dateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(),
      "date")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "available")

  override fun fromJson(reader: JsonReader): CoreApiCourierDate {
    var date: LocalDate? = null
    var available: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)

        // available has no default, so an object without it fails in the return below even though
        // the type is a plain Boolean.
        1 -> available = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available",
            "available", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoreApiCourierDate(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        available = available ?: throw Util.missingProperty("available", "available", reader)
    )
  }

  /**
   * A null value throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CoreApiCourierDate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    dateAdapter.toJson(writer, value.date)
    writer.name("available")
    booleanAdapter.toJson(writer, value.available)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CoreApiCourierDate").append(')')
  }
}
