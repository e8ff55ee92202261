/*
 * Converts DiscountStickerResponse to and from a JSON object whose three keys, text, color and
 * backgroundColor, are all required strings. A single String adapter from Moshi serves all three
 * properties in both directions. fromJson rejects a JSON null for any of them on sight, and a
 * missing key after endObject, each error naming the property involved. toJson writes all three
 * keys in the same order as the options list.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class DiscountStickerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DiscountStickerResponse>() {
    /**
     * Indices 0, 1 and 2 select text, color and backgroundColor in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text",
            "color",
            "backgroundColor"
        )

    /**
     * Despite its name, this adapter is reused for color and backgroundColor, since all three
     * values are plain strings.
     */
    private val textAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * 45 = 21 for the prefix + 23 for DiscountStickerResponse + 1 for the bracket.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("DiscountStickerResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DiscountStickerResponse {
        var text: String? = null
        var color: String? = null
        var backgroundColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                1 -> {
                    color = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                }
                2 -> {
                    backgroundColor = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backgroundColor",
                        "backgroundColor",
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
        // For example, {"text":"-20%","color":"#fff"} fails here because backgroundColor was never
        // set.
        return DiscountStickerResponse(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader),
            backgroundColor = backgroundColor ?: throw Util.missingProperty(
                "backgroundColor",
                "backgroundColor",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DiscountStickerResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("color")
        textAdapter.toJson(writer, value_.color)
        writer.name("backgroundColor")
        textAdapter.toJson(writer, value_.backgroundColor)
        writer.endObject()
    }
}
