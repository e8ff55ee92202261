/*
 * Reads and writes ProductStickerResponse as a JSON object of stickerId, text and color. fromJson
 * gathers the keys into nullable locals in any order and skips unknown keys. It builds the object
 * only once all three are known. toJson emits the keys in a fixed order. The JSON key text and the
 * Kotlin property htmlText are linked here only through name strings.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProductStickerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductStickerResponse>() {
    /**
     * Indices into this list select the branches in fromJson; "text" at index 1 is the JSON
     * spelling of htmlText.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("stickerId", "text", "color")

    private val stickerIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "stickerId")

    /**
     * One String adapter serves both htmlText and color, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "htmlText")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ProductStickerResponse").append(')') }

    override fun fromJson(reader: JsonReader): ProductStickerResponse {
        var stickerId: Int? = null
        var htmlText: String? = null
        var color: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stickerId = stickerIdAdapter.fromJson(reader) ?: throw unexpectedNull("stickerId",
                    "stickerId", reader)
                // The error carries both the property name htmlText and the JSON key text, so the
                // message points to either side.
                1 -> htmlText = stringAdapter.fromJson(reader) ?: throw unexpectedNull("htmlText",
                    "text", reader)
                2 -> color = stringAdapter.fromJson(reader) ?: throw unexpectedNull("color",
                    "color", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field here is required: omitting any of the three keys throws missingProperty,
        // after the whole object has been consumed.
        return ProductStickerResponse(
            stickerId = stickerId ?: throw missingProperty("stickerId", "stickerId", reader),
            htmlText = htmlText ?: throw missingProperty("htmlText", "text", reader),
            color = color ?: throw missingProperty("color", "color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductStickerResponse?) {
        if (value_ == null) {
            throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
        }

        writer.beginObject()
        writer.name("stickerId")
        stickerIdAdapter.toJson(writer, value_.stickerId)
        // The output key is text, not htmlText, so JSON written here reads back through the same
        // adapter.
        writer.name("text")
        stringAdapter.toJson(writer, value_.htmlText)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.endObject()
    }
}
