/*
 * Converts a JSON object to and from DashboardVideoBarBannerNullable through Moshi, matching nine
 * keys by name. The constructor fetches five adapters from the Moshi instance: boxed Long, String,
 * boxed Float, boxed Int and List<String>. Fields of the same type reuse one adapter. fromJson
 * fills locals as keys arrive in any order, ignores unknown keys, and builds the banner once the
 * object ends. toJson writes all nine names in declaration order.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DashboardVideoBarBannerNullableJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DashboardVideoBarBannerNullable>() {
    /**
     * selectName returns the position in this list, so branches 0 to 8 in fromJson must match this
     * order, for example "departments" is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "videoUrl",
        "ratio",
        "dashboardSectionOrder",
        "departments",
        "redirectUrl",
        "redirectCategoryId",
        "redirectCategoryName",
        "redirectProductSku"
    )

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
        "id")

    /**
     * Shared by videoUrl, redirectUrl, redirectCategoryName and redirectProductSku.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "videoUrl")

    /**
     * Boxed Float, so a JSON null reads as null, and a value like 1.7777 is narrowed to float
     * precision.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
        emptySet(), "ratio")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "dashboardSectionOrder")

    /**
     * Types.newParameterizedType supplies the element type of the list at runtime for the
     * "departments" field.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "departments")

    override fun fromJson(reader: JsonReader): DashboardVideoBarBannerNullable {
        var id: Long? = null
        var videoUrl: String? = null
        var ratio: Float? = null
        var dashboardSectionOrder: Int? = null
        var departments: List<String>? = null
        var redirectUrl: String? = null
        var redirectCategoryId: Long? = null
        var redirectCategoryName: String? = null
        var redirectProductSku: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"videoUrl":"v","ratio":0.5,"x":1}, index 1 sets videoUrl, index 2 sets ratio to
            // 0.5f, and "x" gives -1 and is skipped, so the other seven fields stay null.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> videoUrl = stringAdapter.fromJson(reader)
                2 -> ratio = floatAdapter.fromJson(reader)
                3 -> dashboardSectionOrder = integerAdapter.fromJson(reader)
                4 -> departments = listOfStringAdapter.fromJson(reader)
                5 -> redirectUrl = stringAdapter.fromJson(reader)
                6 -> redirectCategoryId = longAdapter.fromJson(reader)
                7 -> redirectCategoryName = stringAdapter.fromJson(reader)
                8 -> redirectProductSku = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, so they must follow the constructor's parameter order;
        // swapping two String fields such as videoUrl and redirectUrl would still compile.
        return DashboardVideoBarBannerNullable(id, videoUrl, ratio, dashboardSectionOrder, departments, redirectUrl, redirectCategoryId, redirectCategoryName, redirectProductSku)
    }

    override fun toJson(writer: JsonWriter, value: DashboardVideoBarBannerNullable?) {
        // Only a null banner is rejected; its null fields are passed to the adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("videoUrl")
        stringAdapter.toJson(writer, value.videoUrl)
        writer.name("ratio")
        floatAdapter.toJson(writer, value.ratio)
        writer.name("dashboardSectionOrder")
        integerAdapter.toJson(writer, value.dashboardSectionOrder)
        writer.name("departments")
        listOfStringAdapter.toJson(writer, value.departments)
        writer.name("redirectUrl")
        stringAdapter.toJson(writer, value.redirectUrl)
        writer.name("redirectCategoryId")
        longAdapter.toJson(writer, value.redirectCategoryId)
        writer.name("redirectCategoryName")
        stringAdapter.toJson(writer, value.redirectCategoryName)
        writer.name("redirectProductSku")
        stringAdapter.toJson(writer, value.redirectProductSku)
        writer.endObject()
    }

    /**
     * 53 = 21 for "GeneratedJsonAdapter(" + 31 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("DashboardVideoBarBannerNullable").append(')')
    }
}
