/*
 * Converts a CoreApiHomeDepartment to and from a JSON object whose "name" key holds the name and
 * whose "settings" key holds the items list. fromJson scans the keys in any order and routes each
 * one through the options table to a delegate adapter obtained from Moshi. It builds the object
 * only after the closing brace. toJson always writes both keys, in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CoreApiHomeDepartmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiHomeDepartment>() {
    /**
     * The position in this list is what selectName returns: 0 for "name" and 1 for "settings"; any
     * other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "settings")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The last argument only labels the property for Moshi; the JSON key that is read and written
     * for items is still "settings".
     */
    private val itemsAdapter: JsonAdapter<List<CoreApiHomeDepartmentItem>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, CoreApiHomeDepartmentItem::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): CoreApiHomeDepartment {
        var name: String? = null
        var items: List<CoreApiHomeDepartmentItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "settings", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is present with a JSON null fails inside the loop, while an absent key is
        // only caught here. A repeated key keeps its last value.
        return CoreApiHomeDepartment(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                items = items ?: throw Util.missingProperty("items", "settings", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiHomeDepartment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("settings")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CoreApiHomeDepartment").append(')')
    }
}
