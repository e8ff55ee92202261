/*
 * Reads and writes CoreApiRegion JSON with Moshi. fromJson scans the object for id and name, skips
 * unknown keys, and throws if either is null or missing. toJson writes id, then name.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiRegionJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiRegion>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * Uses the primitive int type, so id must be a JSON integer within Int range; 3000000000 fails
     * to read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "name"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiRegion)"

    override fun fromJson(reader: JsonReader): CoreApiRegion {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each key in options maps to its branch by index: 0 is id, 1 is name.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":7,"name":"North"} yields CoreApiRegion(7, "North"). If name is omitted,
        // missingProperty throws only after the whole object has been read.
        return CoreApiRegion(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreApiRegion?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
