/*
 * Converts a discount sticker between JSON and WishlistProductDiscountStickerResponse through
 * Moshi. fromJson matches each key against the options table and skips unknown keys. It needs all
 * three string fields present and non-null. toJson writes the same three keys in the same order
 * through one shared String delegate, and it rejects a null root value.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WishlistProductDiscountStickerResponseJsonAdapter
    (moshi: Moshi) : JsonAdapter<WishlistProductDiscountStickerResponse>() {

    // selectName returns a key's position in this list, so 0, 1 and 2 in fromJson mean text, color
    // and backgroundColor; reordering this list without changing the when branches would swap
    // fields.
    private val options: JsonReader.Options = JsonReader.Options.of("text", "color", "backgroundColor")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): WishlistProductDiscountStickerResponse {
        var text: String? = null
        var color: String? = null
        var backgroundColor: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value. A JSON null fails at once with
        // unexpectedNull, whereas an absent key fails only after endObject, with missingProperty.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                2 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
            }
        }
        reader.endObject()
        return WishlistProductDiscountStickerResponse(
            text ?: throw Util.missingProperty("text", "text", reader),
            color ?: throw Util.missingProperty("color", "color", reader),
            backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader)
        )
    }

    override fun toJson(writer: JsonWriter, sticker: WishlistProductDiscountStickerResponse?) {
        if (sticker == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        sticker.run {
            writer.beginObject()
            writer.name("text")
            stringAdapter.toJson(writer, text)
            writer.name("color")
            stringAdapter.toJson(writer, color)
            writer.name("backgroundColor")
            stringAdapter.toJson(writer, backgroundColor)
            writer.endObject()
        }
    }

    // 60 is only the builder's starting capacity; the result is
    // GeneratedJsonAdapter(WishlistProductDiscountStickerResponse).
    override fun toString(): String {
        return StringBuilder(60).append("GeneratedJsonAdapter(")
            .append("WishlistProductDiscountStickerResponse").append(')').toString()
    }
}
