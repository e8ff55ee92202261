/*
 * Converts CoreApiFeatureResponse to and from a JSON object with one required key, "flags", which
 * holds a list of CoreApiFeature. The list adapter is resolved from Moshi for
 * List<CoreApiFeature>, so each element goes through the adapter Moshi holds for that type.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CoreApiFeatureResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiFeatureResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("flags")

    private val listAdapter: JsonAdapter<List<CoreApiFeature>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CoreApiFeature::class.java),
                    emptySet(), "flags")

    override fun fromJson(reader: JsonReader): CoreApiFeatureResponse {
        var flags: List<CoreApiFeature>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list; only a JSON null or a
                // missing key fails.
                0 -> flags = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flags",
                    "flags", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoreApiFeatureResponse(
                flags = flags ?: throw Util.missingProperty("flags", "flags", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiFeatureResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flags")
        listAdapter.toJson(writer, value.flags)
        writer.endObject()
    }

    /**
     * 44 = 21 for "GeneratedJsonAdapter(", 22 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CoreApiFeatureResponse").append(')')
    }
}
