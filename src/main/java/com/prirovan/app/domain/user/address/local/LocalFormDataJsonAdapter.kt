/*
 * Converts LocalFormData to and from a JSON object holding one "values" member. That member is a
 * map from owner id to a list of LocalFormField, and one nested Moshi adapter both parses and
 * writes it.
 */
package com.prirovan.app.domain.user.address.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * values is required; its owner-id keys are written as JSON names and read back as Longs.
 */
internal class LocalFormDataJsonAdapter(moshi: Moshi) : JsonAdapter<LocalFormData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("values")

    /**
     * The adapter is built once for the nested type Map<Long, List<LocalFormField>> with a boxed
     * Long key. A key written as "42" therefore comes back as 42L.
     */
    private val valuesAdapter: JsonAdapter<Map<Long, List<LocalFormField>>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            java.lang.Long::class.java,
            Types.newParameterizedType(List::class.java, LocalFormField::class.java),
        ),
        emptySet(),
        "values",
    )

    override fun fromJson(reader: JsonReader): LocalFormData {
        var values: Map<Long, List<LocalFormField>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once with unexpectedNull. A duplicated "values" member
                // leaves whichever was read last.
                0 -> values = valuesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("values", "values", reader)
                -1 -> {
                    // Any other member is skipped, name and value, without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This fails only when no "values" member was seen. For example, {} throws missingProperty
        // after the object closes.
        return LocalFormData(
            values = values ?: throw Util.missingProperty("values", "values", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocalFormData?) {
        // Writes nothing for null and throws instead; nullable values need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        valuesAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocalFormData)"
}
