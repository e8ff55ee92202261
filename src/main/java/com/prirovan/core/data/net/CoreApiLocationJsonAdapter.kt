/*
 * Reads and writes a CoreApiLocation as a flat JSON object with the keys "id", "name", "regionId"
 * and "postalCode". One Int adapter and one String adapter from Moshi are each shared by two
 * fields. fromJson gathers values into nullable locals while it scans keys in any order, then
 * builds the location once the object ends. toJson emits the keys in declaration order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiLocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiLocation>() {
    /**
     * The selectName result is the index here: "id" is 0, "name" is 1, "regionId" is 2 and
     * "postalCode" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "regionId", "postalCode")

    /**
     * Shared by id and regionId; "id" is only the label passed to Moshi.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): CoreApiLocation {
        var id: Int? = null
        var name: String? = null
        var regionId: Int? = null
        var postalCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> regionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionId", "regionId", reader)
                3 -> postalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode",
                        "postalCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":7,"name":"X","regionId":3} leaves the loop with postalCode still
        // null, so the postalCode check throws missingProperty.
        return CoreApiLocation(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                regionId = regionId ?: throw Util.missingProperty("regionId", "regionId", reader),
                postalCode = postalCode ?: throw Util.missingProperty("postalCode", "postalCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiLocation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("regionId")
        intAdapter.toJson(writer, value.regionId)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value.postalCode)
        writer.endObject()
    }

    /**
     * Capacity 37 is exactly the length of "GeneratedJsonAdapter(CoreApiLocation)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CoreApiLocation").append(')')
    }
}
