/*
 * Converts DmaConfigurations to and from a JSON object whose only recognised member is "configs".
 * Reading goes through the object one name at a time and keeps the map that a nested Moshi adapter
 * parses. Writing emits that one member through the same adapter.
 */
package com.prirovan.app.domain.dma

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * configs is required; its store-id keys are written as JSON names and read back as Ints.
 */
internal class DmaConfigurationsJsonAdapter(moshi: Moshi) : JsonAdapter<DmaConfigurations>() {
    /**
     * selectName gives index 0 for "configs" and -1 for any other name, so no string is built for
     * each name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configs")

    private val configsAdapter: JsonAdapter<Map<Int, DmaState>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, Integer::class.java, DmaState::class.java),
        emptySet(),
        "configs",
    )

    override fun fromJson(reader: JsonReader): DmaConfigurations {
        var configs: Map<Int, DmaState>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once rather than leaving configs unset. If "configs"
                // appears twice, the later value wins.
                0 -> configs = configsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("configs", "configs", reader)
                -1 -> {
                    // Unknown members are dropped, so {"configs":{},"x":1} reads as an empty
                    // configs map.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject, so an object with no "configs" member at all fails
        // here with missingProperty.
        return DmaConfigurations(
            configs = configs ?: throw Util.missingProperty("configs", "configs", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DmaConfigurations?) {
        // Null is never written as JSON null; a nullable value needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configs")
        configsAdapter.toJson(writer, value_.configs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DmaConfigurations)"
}
