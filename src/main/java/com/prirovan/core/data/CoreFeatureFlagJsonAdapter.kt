/*
 * Converts CoreFeatureFlag to and from a JSON object with a string name and a boolean available
 * key. fromJson matches keys through options, skips all others and requires both keys. toJson
 * writes them back in that order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreFeatureFlagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreFeatureFlag>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "available")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "available")

    override fun toString(): String = "GeneratedJsonAdapter(CoreFeatureFlag)"

    override fun fromJson(reader: JsonReader): CoreFeatureFlag {
        var name: String? = null
        // Nullable so that absence stays visible: available has no default, so a missing key is an
        // error rather than false.
        var available: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // A JSON null for either key throws unexpectedNull straight away.
                1 -> available = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available", "available", reader)
                -1 -> {
                    // Unknown keys are skipped whole, name and value together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"name":"x"} reaches here with available still null and throws
        // missingProperty for available.
        return CoreFeatureFlag(name = name ?: throw Util.missingProperty("name", "name", reader), available = available
            ?: throw Util.missingProperty("available", "available", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CoreFeatureFlag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("available")
        booleanAdapter.toJson(writer, value_.available)
        writer.endObject()
    }
}
