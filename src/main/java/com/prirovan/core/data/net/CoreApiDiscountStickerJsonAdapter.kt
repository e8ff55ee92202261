/*
 * Converts CoreApiDiscountSticker to and from a JSON object with three required string keys, text,
 * color and backgroundColor, all handled by one String adapter. fromJson fills a nullable local
 * for each key and skips unknown keys. Only after the object closes does it check that each key
 * was present. toJson writes the three keys in the same fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiDiscountStickerJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiDiscountSticker>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "color",
            "backgroundColor")

    /**
     * Shared by all three fields, since each is a non-null String with no qualifier.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): CoreApiDiscountSticker {
        var text: String? = null
        var color: String? = null
        var backgroundColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any key fails here at once, and a duplicate key replaces the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                    reader)
                1 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                    "color", reader)
                2 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Colors pass through as raw strings; no format is checked.
        return CoreApiDiscountSticker(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                backgroundColor = backgroundColor ?: throw
                        Util.missingProperty("backgroundColor", "backgroundColor", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiDiscountSticker?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.endObject()
    }

    /**
     * 44 = 21 for "GeneratedJsonAdapter(", 22 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CoreApiDiscountSticker").append(')')
    }
}
