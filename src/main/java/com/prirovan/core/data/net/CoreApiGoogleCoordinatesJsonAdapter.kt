/*
 * Reads and writes CoreApiGoogleCoordinates as an object holding lat and lng, and both are handled
 * as strings by one shared adapter. fromJson collects the two values in any order, skips other
 * keys, and throws when either one is null or absent. toJson writes lat and then lng.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoreApiGoogleCoordinatesJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CoreApiGoogleCoordinates>() {

    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")


    /**
     * One adapter serves both keys, even though it was requested under the field name lat.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "lat")

    override fun fromJson(reader: JsonReader): CoreApiGoogleCoordinates {
        reader.beginObject()
        var lat: String? = null
        var lng: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Moshi's reader accepts a JSON number where a string is read, so {"lat": 48.1}
                // yields "48.1", and toJson then writes it back as a quoted string.
                0 -> lat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> lng = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoreApiGoogleCoordinates(
                lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                lng = lng ?: throw Util.missingProperty("lng", "lng", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiGoogleCoordinates?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        stringAdapter.toJson(writer, value.lat)
        writer.name("lng")
        stringAdapter.toJson(writer, value.lng)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CoreApiGoogleCoordinates").append(')')
    }
}
