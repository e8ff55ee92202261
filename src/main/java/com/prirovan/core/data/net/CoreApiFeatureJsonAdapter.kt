/*
 * Converts CoreApiFeature to and from a JSON object with a required string "name" and a required
 * boolean "available". fromJson collects both into nullable locals and checks they are present
 * after the object closes. toJson writes them back in that order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiFeature>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "available")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Typed Boolean so that JSON true or false maps directly; a token of another type, such as a
     * string, makes the adapter fail.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "available")

    override fun fromJson(reader: JsonReader): CoreApiFeature {
        var name: String? = null
        // Nullable rather than defaulting to false, so a missing "available" fails instead of
        // quietly meaning unavailable.
        var available: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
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
        return CoreApiFeature(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                available = available ?: throw Util.missingProperty("available", "available",
                        reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiFeature?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("available")
        booleanAdapter.toJson(writer, value.available)
        writer.endObject()
    }

    /**
     * 36 = 21 for "GeneratedJsonAdapter(", 14 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CoreApiFeature").append(')')
    }
}
