/*
 * Converts CoreApiSearchApiKey to and from a JSON object with a single key named key. fromJson
 * ignores every other key, rejects a null value and throws when key never appears; toJson
 * delegates to writeApiKey, which writes exactly that one key.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiSearchApiKeyJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiSearchApiKey>() {
    private val options = JsonReader.Options.of(
        "key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): CoreApiSearchApiKey {
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If key appears twice, the later value overwrites the earlier one.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Reached only after endObject, so an object lacking key fails here with missingProperty
        // rather than during the loop.
        return CoreApiSearchApiKey(key ?: throw Util.missingProperty("key", "key", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CoreApiSearchApiKey?) {
        writer.run { writeApiKey(this, value_) }
    }

    fun writeApiKey(writer: JsonWriter, value_: CoreApiSearchApiKey?) {
        // A null value throws instead of being written as null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiSearchApiKey)"
}
