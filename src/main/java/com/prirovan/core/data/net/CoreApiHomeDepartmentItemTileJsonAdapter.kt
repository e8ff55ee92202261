/*
 * Converts CoreApiHomeDepartmentItemTile to and from JSON. The nested categories and collections
 * lists go to list adapters that Moshi builds for those element types. fromJson reads fields in
 * any order into local variables and skips unknown keys. It requires only type and displaySize;
 * every other field stays null when absent. toJson writes all eleven keys in declaration order,
 * reusing one string adapter for every nullable string field and another for the two required
 * ones.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class CoreApiHomeDepartmentItemTileJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoreApiHomeDepartmentItemTile>() {
    /**
     * The position here is the index selectName returns, and each when branch in fromJson depends
     * on it. Inserting a key anywhere but the end shifts every later branch; for example,
     * displaySize is 7 and dashboardSectionOrder is 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "name",
        "categories",
        "collections",
        "backgroundColorDark",
        "backgroundColorLight",
        "secondName",
        "displaySize",
        "productId",
        "externalUrl",
        "dashboardSectionOrder",
    )

    /**
     * Used for both required strings, type and displaySize; the null checks for them are done in
     * fromJson, not by this adapter.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Despite its name, this adapter handles all six nullable string fields: name,
     * backgroundColorDark, backgroundColorLight, secondName, productId and externalUrl.
     */
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Builds the parameterized List<CoreApiHomeDepartmentItemTileCategory> type so Moshi can
     * decode each element as a category; the result is stored without a null check, so categories
     * may end up null.
     */
    private val categoriesAdapter: JsonAdapter<List<CoreApiHomeDepartmentItemTileCategory>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CoreApiHomeDepartmentItemTileCategory::class.java,
            ),
            emptySet(),
            "categories",
        )

    private val collectionsAdapter: JsonAdapter<List<CoreApiHomeDepartmentItemTileCollection>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CoreApiHomeDepartmentItemTileCollection::class.java,
            ),
            emptySet(),
            "collections",
        )

    /**
     * Uses the boxed Integer type so that a missing or null dashboardSectionOrder can be kept as
     * null instead of a primitive.
     */
    private val dashboardSectionOrderAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "dashboardSectionOrder")

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiHomeDepartmentItemTile)"

    override fun fromJson(reader: JsonReader): CoreApiHomeDepartmentItemTile {
        var type: String? = null
        var name: String? = null
        var categories: List<CoreApiHomeDepartmentItemTileCategory>? = null
        var collections: List<CoreApiHomeDepartmentItemTileCollection>? = null
        var backgroundColorDark: String? = null
        var backgroundColorLight: String? = null
        var secondName: String? = null
        var displaySize: String? = null
        var productId: String? = null
        var externalUrl: String? = null
        var dashboardSectionOrder: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their full value, nested objects
                    // included, so extra fields in the payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit "type": null fails immediately, while a missing type is reported
                // only after the loop ends.
                0 -> type = typeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("type", "type", reader)
                1 -> name = nameAdapter.fromJson(reader)
                2 -> categories = categoriesAdapter.fromJson(reader)
                3 -> collections = collectionsAdapter.fromJson(reader)
                4 -> backgroundColorDark = nameAdapter.fromJson(reader)
                5 -> backgroundColorLight = nameAdapter.fromJson(reader)
                6 -> secondName = nameAdapter.fromJson(reader)
                // displaySize is handled like type: a null value throws here, and absence is
                // caught when the tile is built.
                7 -> displaySize =
                    typeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("displaySize", "displaySize", reader)
                8 -> productId = nameAdapter.fromJson(reader)
                9 -> externalUrl = nameAdapter.fromJson(reader)
                10 -> dashboardSectionOrder = dashboardSectionOrderAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"type":"X","displaySize":"S","extra":1} yields a tile with those two values
        // and all nine other fields null.
        return CoreApiHomeDepartmentItemTile(
            type = type ?: throw JsonErrors.missingProperty("type", "type", reader),
            name = name,
            categories = categories,
            collections = collections,
            backgroundColorDark = backgroundColorDark,
            backgroundColorLight = backgroundColorLight,
            secondName = secondName,
            displaySize = displaySize ?: throw JsonErrors.missingProperty("displaySize", "displaySize", reader),
            productId = productId,
            externalUrl = externalUrl,
            dashboardSectionOrder = dashboardSectionOrder,
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiHomeDepartmentItemTile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and nullable fields still go through
        // their adapters when their value is null.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.name("collections")
        collectionsAdapter.toJson(writer, value.collections)
        writer.name("backgroundColorDark")
        nameAdapter.toJson(writer, value.backgroundColorDark)
        writer.name("backgroundColorLight")
        nameAdapter.toJson(writer, value.backgroundColorLight)
        writer.name("secondName")
        nameAdapter.toJson(writer, value.secondName)
        writer.name("displaySize")
        typeAdapter.toJson(writer, value.displaySize)
        writer.name("productId")
        nameAdapter.toJson(writer, value.productId)
        writer.name("externalUrl")
        nameAdapter.toJson(writer, value.externalUrl)
        writer.name("dashboardSectionOrder")
        dashboardSectionOrderAdapter.toJson(writer, value.dashboardSectionOrder)
        writer.endObject()
    }
}
