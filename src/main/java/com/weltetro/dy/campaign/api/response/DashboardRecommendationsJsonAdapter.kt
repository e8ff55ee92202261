/*
 * Converts DashboardRecommendations to and from a JSON object with required config and departments
 * keys. config goes through Moshi's adapter for RecommendationsResponse. departments goes through
 * a list adapter that applies Moshi's DepartmentData adapter to each element. Values are gathered
 * in locals during one pass over the keys, and the object is built after endObject. Any null or
 * missing key therefore throws, and no partial item is returned.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

internal class DashboardRecommendationsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DashboardRecommendations>() {
    private val options: JsonReader.Options = JsonReader.Options.of("config", "departments")

    private val configAdapter: JsonAdapter<RecommendationsResponse> =
        moshi.adapter(
            RecommendationsResponse::class.java,
            emptySet(),
            "config"
        )

    /**
     * MutableList::class.java is java.util.List, so Moshi is asked for a List<DepartmentData>
     * adapter; an empty JSON array gives an empty list and passes the null check.
     */
    private val departmentsAdapter: JsonAdapter<List<DepartmentData>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                DepartmentData::class.java
            ),
            emptySet(), "departments"
        )

    /**
     * 46 = 21 prefix characters + 24 for DashboardRecommendations + 1 bracket.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("DashboardRecommendations")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DashboardRecommendations {
        var config: RecommendationsResponse? = null
        var departments: List<DepartmentData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "config",
                        "config",
                        reader
                    )
                }
                1 -> {
                    // A JSON null for departments throws here, even though an empty array would be
                    // accepted.
                    departments = departmentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "departments",
                        "departments",
                        reader
                    )
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DashboardRecommendations(
            config = config ?: throw Util.missingProperty("config", "config", reader),
            departments = departments ?: throw Util.missingProperty(
                "departments",
                "departments",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DashboardRecommendations?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // config is written before departments; the order only affects the output text, since
        // fromJson accepts the keys in any order.
        writer.beginObject()
        writer.name("config")
        configAdapter.toJson(writer, value_.config)
        writer.name("departments")
        departmentsAdapter.toJson(writer, value_.departments)
        writer.endObject()
    }
}
