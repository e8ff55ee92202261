/*
 * Converts CoreProductColorOption to and from a JSON object with productId, sku and a nested color
 * object. fromJson stores each recognised name as it is read, rejects an explicit null for any of
 * them and skips unknown names. After endObject it checks that all three appeared. The nested
 * color is parsed and written by the adapter Moshi supplies for CoreProductColor.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreProductColorOptionJsonAdapter(moshi: Moshi) : JsonAdapter<CoreProductColorOption>() {
    /**
     * This order fixes the indices 0 to 2 that selectName hands to the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("productId", "sku", "color")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "productId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sku")

    private val colorAdapter: JsonAdapter<CoreProductColor> =
        moshi.adapter(CoreProductColor::class.java, emptySet(), "color")

    public override fun fromJson(reader: JsonReader): CoreProductColorOption {
        var productId: Long? = null
        var sku: String? = null
        var color: CoreProductColor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = longAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("productId", "productId", reader)
                1 -> sku = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("sku", "sku", reader)
                // Moshi resolves colorAdapter through the @JsonClass annotation to
                // CoreProductColorJsonAdapter, so the inner name, photo and cssName rules apply
                // here too, and a bad inner field fails the whole option.
                2 -> color = colorAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("color", "color", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // productId is checked first, so an object missing every field reports productId.
        return CoreProductColorOption(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoreProductColorOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        longAdapter.toJson(writer, value_.productId)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.name("color")
        colorAdapter.toJson(writer, value_.color)
        writer.endObject()
    }

    /**
     * 44 is the exact result length: 21 prefix characters, 22 for CoreProductColorOption and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CoreProductColorOption").append(')')
    }
}
