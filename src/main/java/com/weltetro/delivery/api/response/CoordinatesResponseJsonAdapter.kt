/*
 * Converts between CoordinatesResponse and a JSON object with lat and lon keys. fromJson scans the
 * object's names once, stores each matched value in a nullable local, and builds the result only
 * after endObject, so a missing key is reported with the reader's path. toJson writes both keys in
 * fixed order. One string adapter, looked up from Moshi at construction, serves both fields in
 * both directions.
 */
package com.weltetro.delivery.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoordinatesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CoordinatesResponse>() {
  /**
   * The position of each name is what selectName returns: lat is 0 and lon is 1, matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")

  @Suppress(
      "UNCHECKED_CAST",
      "DEPRECATION"
  )
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "latitude")

  override fun fromJson(reader: JsonReader): CoordinatesResponse {
    var latitude: String? = null
    var longitude: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one. A JSON null throws
      // unexpectedNull at once instead of waiting for the final check.
      when (reader.selectName(options)) {
        0 -> {
          latitude =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "lat", reader)
        }
        1 -> {
          longitude =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "lon", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is caught only here, for example an object holding lat but no lon
    // fails on longitude.
    return CoordinatesResponse(
        latitude = latitude ?: throw Util.missingProperty("latitude", "lat", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "lon", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CoordinatesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    stringAdapter.toJson(writer, value.latitude)
    writer.name("lon")
    stringAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 41 is the exact length of the appended text, 21 + 19 + 1 characters.
    return buildString(41) {
      append("GeneratedJsonAdapter(").append("CoordinatesResponse").append(')')
    }
  }
}
