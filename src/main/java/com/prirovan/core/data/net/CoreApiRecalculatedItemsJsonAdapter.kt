/*
 * Maps CoreApiRecalculatedItems to and from JSON with Moshi. It reads updatedItems and
 * removedItems in any order and skips other keys. Both fields are optional, so fromJson does not
 * throw just because a list is missing or null. toJson always emits both names in the same order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CoreApiRecalculatedItemsJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiRecalculatedItems>() {

    private val options: JsonReader.Options = JsonReader.Options.of("updatedItems", "removedItems")

    /**
     * One adapter serves both fields because they share the element type; the updatedItems label
     * does not limit it to that field.
     */
    private val listAdapter: JsonAdapter<List<CoreApiRecalculatedProduct>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CoreApiRecalculatedProduct::class.java
        ), emptySet(), "updatedItems"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiRecalculatedItems)"

    override fun fromJson(reader: JsonReader): CoreApiRecalculatedItems {
        reader.beginObject()
        var updatedItems: List<CoreApiRecalculatedProduct>? = null
        var removedItems: List<CoreApiRecalculatedProduct>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> updatedItems = listAdapter.fromJson(reader)

                // If a key repeats, the later list replaces the earlier one rather than merging
                // with it.
                1 -> removedItems = listAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoreApiRecalculatedItems(
            updatedItems = updatedItems,
            removedItems = removedItems
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreApiRecalculatedItems?) {
        // Throws for a null argument, so callers that may pass null need nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " +
                        "values."
            )
        }
        writer.beginObject()
        writer.name("updatedItems")
        listAdapter.toJson(writer, value_.updatedItems)
        writer.name("removedItems")
        listAdapter.toJson(writer, value_.removedItems)
        writer.endObject()
    }
}
