/*
 * Reads and writes CoreApiGoogleGeometry, an object whose only recognised key is location. The
 * location value goes to Moshi's adapter for CoreApiGoogleCoordinates. So
 * {"location":{"lat":"1","lng":"2"},"viewport":{}} yields just the coordinates, and viewport is
 * skipped whole.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoreApiGoogleGeometryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreApiGoogleGeometry>() {

    private val options: JsonReader.Options = JsonReader.Options.of("location")

    private val locationAdapter: JsonAdapter<CoreApiGoogleCoordinates> =
        moshi.adapter(CoreApiGoogleCoordinates::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): CoreApiGoogleGeometry {
        reader.beginObject()
        var location: CoreApiGoogleCoordinates? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null location throws at once, while an object lacking the key gets through the
                // loop and fails at the missingProperty check below.
                0 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoreApiGoogleGeometry(
            location = location ?: throw Util.missingProperty("location", "location", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiGoogleGeometry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        // Writing hands off to the coordinates adapter, which writes lat and lng; other keys seen
        // during reading are not kept.
        locationAdapter.toJson(writer, value.location)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CoreApiGoogleGeometry").append(')')
    }
}
