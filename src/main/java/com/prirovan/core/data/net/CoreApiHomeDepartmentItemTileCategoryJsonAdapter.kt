/*
 * Converts CoreApiHomeDepartmentItemTileCategory to and from a JSON object. fromJson stores each
 * known key in a local nullable variable and skips unknown keys. It then builds the object,
 * failing if id or name never appeared, while an explicit null for either fails as soon as it is
 * read. toJson writes the keys in the order id, name, thumbnail.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class CoreApiHomeDepartmentItemTileCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiHomeDepartmentItemTileCategory>() {
    /**
     * The position in this list is the index selectName returns, so it must match the when
     * branches in fromJson: id is 0, name 1, thumbnail 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "thumbnail")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val thumbnailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "thumbnail")

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiHomeDepartmentItemTileCategory)"

    override fun fromJson(reader: JsonReader): CoreApiHomeDepartmentItemTileCategory {
        var id: Long? = null
        var name: String? = null
        var thumbnail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1 because the key is not in options, so the name and its
                    // whole value are skipped and extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null id is rejected here, separately from the missing-key check
                // after the loop.
                0 -> id = idAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
                1 -> name = nameAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("name", "name", reader)
                2 -> thumbnail = thumbnailAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys may arrive in any order, so the required fields can only be checked once the whole
        // object has been read.
        return CoreApiHomeDepartmentItemTileCategory(
            id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
            name = name ?: throw JsonErrors.missingProperty("name", "name", reader),
            thumbnail = thumbnail,
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiHomeDepartmentItemTileCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("thumbnail")
        thumbnailAdapter.toJson(writer, value.thumbnail)
        writer.endObject()
    }
}
