/*
 * Moshi adapter that reads and writes CoreCoordinates as a JSON object with "latitude" and
 * "longitude" number fields. fromJson scans keys against a prebuilt Options table, keeps the last
 * value seen for each key, skips unknown keys, and builds the object only after the closing brace.
 * toJson always writes both fields, latitude first.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreCoordinatesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreCoordinates>() {
  /**
   * The positions of these names are the indices selectName returns in fromJson, so reordering
   * them requires changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude",
      "longitude")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "latitude")

  override fun fromJson(reader: JsonReader): CoreCoordinates {
    var latitude: Double? = null
    var longitude: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for either coordinate throws immediately instead of leaving
            // the local unset.
            latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
        }
        1 -> {
            longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
        }
        -1 -> {
            // A result of -1 means the key is not in options; both the name and its value are
            // consumed so the reader ends up on the next key.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which raises a missing-property error here;
    // for example, {"latitude": 1.0} fails on longitude.
    return CoreCoordinates(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CoreCoordinates?) {
    if (value == null) {
      // Null values are rejected here; callers that need to write null must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CoreCoordinates").append(')')
    }
}
