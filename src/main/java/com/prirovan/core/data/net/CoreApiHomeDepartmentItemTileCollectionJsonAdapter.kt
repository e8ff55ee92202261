/*
 * Reads and writes CoreApiHomeDepartmentItemTileCollection as a JSON object. fromJson walks the
 * keys once and matches each against options. It keeps every value in a local variable and skips
 * unknown keys. After endObject it builds the collection, throwing if id, name or photo never
 * appeared. toJson emits id, name, photo and externalLink in that order and rejects a null value.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class CoreApiHomeDepartmentItemTileCollectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoreApiHomeDepartmentItemTileCollection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "photo", "externalLink")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Serves both name and photo, which are non-null strings handled the same way; their null
     * checks are done in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Its result is stored without a null check, so externalLink may be either absent or an
     * explicit null.
     */
    private val externalLinkAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "externalLink")

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiHomeDepartmentItemTileCollection)"

    override fun fromJson(reader: JsonReader): CoreApiHomeDepartmentItemTileCollection {
        var id: Long? = null
        var name: String? = null
        var photo: String? = null
        var externalLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("name", "name", reader)
                // Example: {"id":1,"name":"A","photo":null} fails here with unexpectedNull, while
                // leaving photo out entirely fails later with missingProperty.
                2 -> photo = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("photo", "photo", reader)
                3 -> externalLink = externalLinkAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CoreApiHomeDepartmentItemTileCollection(
            id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
            name = name ?: throw JsonErrors.missingProperty("name", "name", reader),
            photo = photo ?: throw JsonErrors.missingProperty("photo", "photo", reader),
            externalLink = externalLink,
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiHomeDepartmentItemTileCollection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("photo")
        stringAdapter.toJson(writer, value.photo)
        writer.name("externalLink")
        externalLinkAdapter.toJson(writer, value.externalLink)
        writer.endObject()
    }
}
