/*
 * Reads and writes CoreDiscountSticker as a JSON object of three required string keys. fromJson
 * fills one nullable local per key and skips unknown keys, then builds the sticker only once all
 * three have been seen. toJson writes them back in the same order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreDiscountStickerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreDiscountSticker>() {

    /**
     * Indices 0, 1 and 2 here are the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "color", "backgroundColor")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(CoreDiscountSticker)"

    override fun fromJson(reader: JsonReader): CoreDiscountSticker {
        var text: String? = null
        var color: String? = null
        var backgroundColor: String? = null

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once, while a key that never appears is
                // caught after the loop instead.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                2 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                -1 -> {
                    // selectName returned -1 for an unknown key, so both the name and its value
                    // are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If a key appears twice, the later value wins, since each read overwrites the local.
        return CoreDiscountSticker(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader),
            backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreDiscountSticker?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.endObject()
    }
}
