/*
 * Converts PdpLowStockDataResponse to and from a JSON object with the keys options and
 * lowStockProducts. The options object and the product list each go through their own adapter, and
 * the list adapter is requested for the parameterized type List of LowStockProductResponse. Both
 * fields are required. Unknown keys are skipped, and the two keys may arrive in either order.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PdpLowStockDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PdpLowStockDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("options", "lowStockProducts")

    private val optionsAdapter: JsonAdapter<PdpLowStockOptionsResponse> = moshi.adapter(PdpLowStockOptionsResponse::class.java, emptySet(), "options")

    private val lowStockProductsAdapter: JsonAdapter<List<LowStockProductResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, LowStockProductResponse::class.java), emptySet(), "lowStockProducts")

    override fun fromJson(reader: JsonReader): PdpLowStockDataResponse {
        reader.beginObject()
        // Named with a trailing underscore because a local called options would shadow the options
        // field that selectName reads on every pass of the loop.
        var options_: PdpLowStockOptionsResponse? = null
        var lowStockProducts: List<LowStockProductResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    options_ = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                }
                1 -> {
                    // An empty array is accepted and gives an empty list; only a JSON null or an
                    // absent key fails.
                    lowStockProducts = lowStockProductsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lowStockProducts", "lowStockProducts", reader)
                }
            }
        }
        reader.endObject()
        // For example, a body with only the options key reaches this line and throws
        // missingProperty for lowStockProducts.
        return PdpLowStockDataResponse(options_ ?: throw Util.missingProperty("options_", "options", reader), lowStockProducts ?: throw Util.missingProperty("lowStockProducts", "lowStockProducts", reader))
    }

    override fun toJson(writer: JsonWriter, value: PdpLowStockDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        optionsAdapter.toJson(writer, value.options)
        writer.name("lowStockProducts")
        lowStockProductsAdapter.toJson(writer, value.lowStockProducts)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("PdpLowStockDataResponse").append(')') }
}
