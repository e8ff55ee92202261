/*
 * Reads and writes CategoryData as a JSON object, passing each of its four keys to an adapter
 * fetched once from Moshi. categoryId and name are required: a JSON null fails at once inside the
 * loop, and a key never seen fails after endObject. imgUrl and badge are optional, so a null or
 * absent key leaves them null. Keys not in the options list are skipped, and if a key repeats, its
 * last value wins.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class CategoryDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoryData>() {
    /**
     * Positions 0 to 3 match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imgUrl", "categoryId", "name", "badge")

    private val imgUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imgUrl")

    private val categoryIdAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "categoryId")

    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val badgeAdapter: JsonAdapter<PromoBadgeData?> =
        moshi.adapter(PromoBadgeData::class.java, emptySet(), "badge")

    /**
     * 34 is 21 characters for the prefix, 12 for CategoryData and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("CategoryData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CategoryData {
        var imgUrl: String? = null
        // Boxed Long, so null can mark a key not yet seen, as distinct from a real 0.
        var categoryId: Long? = null
        var name: String? = null
        var badge: PromoBadgeData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imgUrl = imgUrlAdapter.fromJson(reader)
                }
                1 -> {
                    categoryId =
                        categoryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "categoryId",
                            "categoryId",
                            reader
                        )
                }
                2 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                3 -> {
                    badge = badgeAdapter.fromJson(reader)
                }
                else -> {
                    // An unrecognised key, for example "slug", gives -1; its name and value are
                    // both consumed so the loop reaches the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryData(
            imgUrl = imgUrl,
            categoryId = categoryId ?: throw Util.missingProperty(
                "categoryId",
                "categoryId",
                reader
            ),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            badge = badge
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CategoryData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in a fixed order, including the nullable imgUrl and badge.
        writer.beginObject()
        writer.name("imgUrl")
        imgUrlAdapter.toJson(writer, value_.imgUrl)
        writer.name("categoryId")
        categoryIdAdapter.toJson(writer, value_.categoryId)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("badge")
        badgeAdapter.toJson(writer, value_.badge)
        writer.endObject()
    }
}
