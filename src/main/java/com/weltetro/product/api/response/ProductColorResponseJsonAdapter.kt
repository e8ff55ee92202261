/*
 * Converts ProductColorResponse to and from a JSON object with three required, non-null string
 * keys: name, photo and cssName. fromJson fills local holders in any key order, skips unknown keys
 * and builds the object after the closing brace. toJson writes the keys in options order.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProductColorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductColorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "photo", "cssName")

    /**
     * One String adapter serves all three fields; "name" is only the label Moshi reports if the
     * lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "name"
    )

    override fun fromJson(reader: JsonReader): ProductColorResponse {
        var name: String? = null
        var photo: String? = null
        var cssName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Empty strings pass; only JSON null or a missing key is rejected, so "photo":
                // null throws unexpectedNull for photo.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name",
                    reader
                )
                1 -> photo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "photo", "photo",
                    reader
                )
                2 -> cssName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cssName", "cssName",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value lets the payload carry extra keys
                    // without breaking parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductColorResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            photo = photo ?: throw Util.missingProperty("photo", "photo", reader),
            cssName = cssName ?: throw Util.missingProperty("cssName", "cssName", reader)
        )
    }

    /**
     * A null value throws; the adapter accepts null only when wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ProductColorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("photo")
        stringAdapter.toJson(writer, value.photo)
        writer.name("cssName")
        stringAdapter.toJson(writer, value.cssName)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact length: 21, plus 20 for "ProductColorResponse", plus 1.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("ProductColorResponse").append(')')
        }
    }
}
