/*
 * Reads and writes WishlistRecommendations as an object with a config key and a departments array.
 * config goes through the adapter Moshi returns for RecommendationsResponse. departments uses a
 * list adapter built from the full List<DepartmentData> type, so Moshi can choose an element
 * adapter. fromJson accepts the keys in any order and skips unknown ones, building the item only
 * once both keys are present and non-null. toJson always writes config and then departments.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class WishlistRecommendationsJsonAdapter(moshi: Moshi) : JsonAdapter<WishlistRecommendations>() {
    private val options: JsonReader.Options = JsonReader.Options.of("config", "departments")
    private val configAdapter: JsonAdapter<RecommendationsResponse> =
        moshi.adapter(RecommendationsResponse::class.java, emptySet(), "config")
    /**
     * Types.newParameterizedType keeps the element type, which a plain List class reference would
     * lose to erasure.
     */
    private val departmentsAdapter: JsonAdapter<List<DepartmentData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DepartmentData::class.java), emptySet(), "departments")

    override fun fromJson(reader: JsonReader): WishlistRecommendations {
        reader.beginObject()
        var config: RecommendationsResponse? = null
        var departments: List<DepartmentData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val config_ = configAdapter.fromJson(reader)
                    config = config_ ?: throw Util.unexpectedNull("config", "config", reader)
                }
                1 -> {
                    // An empty array is accepted and yields an empty list; only a JSON null for
                    // this key throws.
                    departments = departmentsAdapter.fromJson(reader)
                    departments ?: throw Util.unexpectedNull("departments", "departments", reader)
                }
            }
        }
        reader.endObject()
        // The campaign item type is fixed by the class itself, so it is neither read from nor
        // written to JSON here.
        return WishlistRecommendations(
            config = config ?: throw Util.missingProperty("config", "config", reader),
            departments = departments ?: throw Util.missingProperty("departments", "departments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WishlistRecommendations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("config")
        configAdapter.toJson(writer, value_.config)
        writer.name("departments")
        departmentsAdapter.toJson(writer, value_.departments)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 equals 21 prefix characters, 23 for the type name and one parenthesis.
        return StringBuilder(45).apply {
            append("GeneratedJsonAdapter(")
            append("WishlistRecommendations")
            append(')')
        }.toString()
    }
}
