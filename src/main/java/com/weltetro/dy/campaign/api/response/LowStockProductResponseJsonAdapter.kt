/*
 * Converts between a JSON object holding productId and lowStock and LowStockProductResponse, using
 * Moshi. Both keys are required and may not be null: an explicit null fails while reading, an
 * absent key fails when the object is built, and unknown keys are skipped.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LowStockProductResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LowStockProductResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("productId", "lowStock")

    /**
     * Each adapter is requested by a primitive type because both properties must have a value.
     */
    private val productIdAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "productId")
    private val lowStockAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "lowStock")

    override fun toString(): String = "GeneratedJsonAdapter(${"LowStockProductResponse"})"

    override fun fromJson(reader: JsonReader): LowStockProductResponse {
        var productId: Long? = null
        var lowStock: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 or 1 following the options order, or -1 for any other key. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    productId = this.productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                }
                1 -> {
                    lowStock = this.lowStockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lowStock", "lowStock", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so an object such as one with only productId is fully
        // consumed before missingProperty is thrown for lowStock.
        return LowStockProductResponse(productId = productId ?: throw Util.missingProperty("productId", "productId", reader), lowStock = lowStock ?: throw Util.missingProperty("lowStock", "lowStock", reader))
    }

    override fun toJson(writer: JsonWriter, value: LowStockProductResponse?) {
        // Null is rejected rather than written; a caller that needs null support wraps this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        this.productIdAdapter.toJson(writer, value.productId)
        writer.name("lowStock")
        this.lowStockAdapter.toJson(writer, value.lowStock)
        writer.endObject()
    }
}
