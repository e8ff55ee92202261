/*
 * Converts ProductColorOptionResponse to and from JSON and hands the nested "color" object to
 * whatever adapter Moshi supplies for ProductColorResponse. fromJson collects the three keys in
 * any order, skips unknown ones and rejects null or absent values. toJson writes productId, sku
 * and color in that order.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProductColorOptionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductColorOptionResponse>() {
    /**
     * Indices 0 to 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "sku", "color")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.java,
        emptySet(), "productId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "sku"
    )

    /**
     * Fetched once at construction and reused; reading "color" passes the reader to this adapter,
     * which must consume the whole nested object before control returns here.
     */
    private val colorAdapter: JsonAdapter<ProductColorResponse> =
        moshi.adapter<ProductColorResponse>(
            ProductColorResponse::class.java,
            emptySet(), "color"
        )

    override fun fromJson(reader: JsonReader): ProductColorOptionResponse {
        var productId: Long? = null
        var sku: String? = null
        var color: ProductColorResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // productId is read as a Long, so an id beyond Int range such as 3000000000 still
                // fits; null throws instead of being stored.
                0 -> productId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productId", "productId",
                    reader
                )
                1 -> sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sku", "sku",
                    reader
                )
                2 -> color = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "color", "color",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction runs only after endObject; a holder still null, as with {"sku":"A1"}
        // lacking productId, throws missingProperty naming the first absent key.
        return ProductColorOptionResponse(
            productId = productId ?: throw Util.missingProperty("productId",
                "productId", reader),
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader)
        )
    }

    /**
     * A null value throws rather than writing null; wrap the adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: ProductColorOptionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        longAdapter.toJson(writer, value.productId)
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.endObject()
    }

    override fun toString(): String {
        // 48 is 21 for "GeneratedJsonAdapter(", plus 26 for the class name, plus 1 for the closing
        // parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("ProductColorOptionResponse").append(')')
        }
    }
}
