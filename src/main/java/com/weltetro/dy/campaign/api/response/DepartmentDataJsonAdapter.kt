/*
 * Maps DepartmentData to and from a two-key JSON object in which both keys are required. The name
 * goes through Moshi's String adapter and the order through its primitive int adapter, each
 * fetched once at construction. fromJson keeps both values as nullable locals so it can tell a key
 * never seen from a present value, and it checks for absence only after endObject. toJson writes
 * the two keys back in a fixed order and refuses a null DepartmentData.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class DepartmentDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DepartmentData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "dashboardSectionOrder")

    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * javaPrimitiveType gives int rather than Integer; the !! cannot fail for Int, which always
     * has a primitive type.
     */
    private val dashboardSectionOrderAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "dashboardSectionOrder")

    /**
     * 36 characters: 21 for the prefix, 14 for DepartmentData and 1 for the bracket.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("DepartmentData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DepartmentData {
        var name: String? = null
        var dashboardSectionOrder: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                1 -> {
                    dashboardSectionOrder =
                        dashboardSectionOrderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dashboardSectionOrder",
                            "dashboardSectionOrder",
                            reader
                        )
                }
                else -> {
                    // Unknown keys are dropped, e.g.
                    // {"name":"Home","extra":1,"dashboardSectionOrder":2} yields
                    // DepartmentData("Home", 2).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DepartmentData(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            dashboardSectionOrder = dashboardSectionOrder ?: throw Util.missingProperty(
                "dashboardSectionOrder",
                "dashboardSectionOrder",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DepartmentData?,
    ) {
        // Null input is refused; wrapping with nullSafe writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("dashboardSectionOrder")
        dashboardSectionOrderAdapter.toJson(writer, value_.dashboardSectionOrder)
        writer.endObject()
    }
}
