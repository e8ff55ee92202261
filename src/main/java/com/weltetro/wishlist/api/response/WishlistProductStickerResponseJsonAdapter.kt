/*
 * Reads and writes WishlistProductSticker objects as JSON. fromJson collects stickerId, text and
 * color into nullable locals, skipping unknown keys. It throws on an explicit JSON null or on a
 * missing key, since all three properties are required. toJson writes all three back.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName",
    "UnusedImport")
public class WishlistProductStickerResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<WishlistProductStickerResponse>() {
    /**
     * The index of each key is what selectName returns below, from 0 for stickerId to 2 for color.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stickerId", "text", "color")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "stickerId")

    /**
     * Used for both htmlText and color.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "htmlText")

    public override fun fromJson(reader: JsonReader): WishlistProductStickerResponse {
        var stickerId: Int? = null
        var htmlText: String? = null
        var color: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> stickerId = intAdapter.fromJson(reader) ?: throw unexpectedNull("stickerId",
                        "stickerId", reader)

                // The JSON key text fills the htmlText property, and error messages name both.
                1 -> htmlText = stringAdapter.fromJson(reader) ?: throw unexpectedNull("htmlText",
                        "text", reader)

                2 -> color = stringAdapter.fromJson(reader) ?: throw unexpectedNull("color", "color",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen leaves its local null, and missingProperty then throws.
        return WishlistProductStickerResponse(stickerId = stickerId ?: throw missingProperty("stickerId",
                "stickerId", reader), htmlText = htmlText ?: throw missingProperty("htmlText", "text",
                reader), color = color ?: throw missingProperty("color", "color", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: WishlistProductStickerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stickerId")
        intAdapter.toJson(writer, value_.stickerId)
        writer.name("text")
        stringAdapter.toJson(writer, value_.htmlText)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.endObject()
    }

    /**
     * 52 is the label length: 21 characters of prefix, 30 of the class name and one parenthesis.
     */
    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("WishlistProductStickerResponse").append(')')
    }
}
