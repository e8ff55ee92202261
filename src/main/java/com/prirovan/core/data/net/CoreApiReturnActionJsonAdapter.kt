/*
 * Converts CoreApiReturnAction to and from a JSON object whose single key "name" maps to the type
 * property. fromJson walks the object and matches each key against options by index. It skips
 * unknown keys and fails when the name is null or missing. toJson writes the same key back.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class CoreApiReturnActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreApiReturnAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): CoreApiReturnAction {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any unlisted key, so
            // {"name":"x","extra":1} still parses.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If "name" appears twice, the later value overwrites the earlier one.
                0 -> type = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("type", "name", reader)
            }
        }
        reader.endObject()
        return CoreApiReturnAction(
            type = type ?: throw JsonErrors.missingProperty("type", "name", reader)
        )
    }

    /**
     * Only non-null values are accepted here; nullable slots need the nullSafe wrapper named in
     * the message.
     */
    override fun toJson(writer: JsonWriter, value_: CoreApiReturnAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CoreApiReturnAction"})"
}
