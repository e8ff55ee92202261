/*
 * Converts between JSON objects and CoreApiProductsFiltersDynamic with Moshi. It reads the keys
 * title, queryKey and values in any order and skips any other key. fromJson holds each field in a
 * local and builds the object only after endObject. Each required string is therefore checked
 * twice: once when its value is JSON null, and once when its key never appears. toJson writes the
 * three names in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CoreApiProductsFiltersDynamicJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiProductsFiltersDynamic>() {

    /**
     * The index selectName returns is a position in this list, matched by the when branches in
     * fromJson: 0 is title, 1 is queryKey, 2 is values. Reordering these names without the
     * branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "queryKey", "values")

    /**
     * Shared by title and queryKey, since both hold non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "title"
    )

    private val valuesAdapter: JsonAdapter<List<CoreApiProductsFiltersData>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, CoreApiProductsFiltersData::class.java
        ), emptySet(), "values"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiProductsFiltersDynamic)"

    override fun fromJson(reader: JsonReader): CoreApiProductsFiltersDynamic {
        reader.beginObject()
        var title: String? = null
        var queryKey: String? = null
        var values: List<CoreApiProductsFiltersData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> queryKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("queryKey", "queryKey", reader)
                // There is no null check here, so a missing key and an explicit null both leave
                // values null. A repeated key keeps the last value read.
                2 -> values = valuesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoreApiProductsFiltersDynamic(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            queryKey = queryKey ?: throw Util.missingProperty("queryKey", "queryKey", reader),
            values = values
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreApiProductsFiltersDynamic?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("queryKey")
        stringAdapter.toJson(writer, value_.queryKey)
        writer.name("values")
        valuesAdapter.toJson(writer, value_.values)
        writer.endObject()
    }
}
