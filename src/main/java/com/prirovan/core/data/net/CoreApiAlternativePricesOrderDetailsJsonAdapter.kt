package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.AdapterUtil

/**
 * All four keys are required and must be non-null. Unknown keys are skipped.
 */
class CoreApiAlternativePricesOrderDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiAlternativePricesOrderDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "finalPrice", "regularPrice", "shipping")
    private val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    /**
     * This single non-null Double adapter is shared by finalPrice, regularPrice and shipping,
     * whatever name is passed.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "finalPrice")

    override fun fromJson(reader: JsonReader): CoreApiAlternativePricesOrderDetails {
        var currency: String? = null
        var finalPrice: Double? = null
        var regularPrice: Double? = null
        var shipping: Double? = null

        reader.j()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value.
            when (reader.q1(this.options)) {
                -1 -> reader.u1().also { reader.skipValue() }
                0 -> currency = this.currencyAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("currency", "currency", reader)
                1 -> finalPrice = this.doubleAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("finalPrice", "finalPrice", reader)
                2 -> regularPrice = this.doubleAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("regularPrice", "regularPrice", reader)
                3 -> shipping = this.doubleAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("shipping", "shipping", reader)
            }
        }
        reader.q()

        // These checks run after the loop so that an absent key is reported as missing, which is
        // separate from an explicit null rejected inside the loop.
        if (currency == null) throw AdapterUtil.missingProperty("currency", "currency", reader)
        if (finalPrice == null) throw AdapterUtil.missingProperty("finalPrice", "finalPrice", reader)
        if (regularPrice == null) throw AdapterUtil.missingProperty("regularPrice", "regularPrice", reader)
        if (shipping == null) throw AdapterUtil.missingProperty("shipping", "shipping", reader)

        return CoreApiAlternativePricesOrderDetails(currency, finalPrice, regularPrice, shipping)
    }

    override fun toJson(writer: JsonWriter, value: CoreApiAlternativePricesOrderDetails?) {
        // A null value is rejected instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.l()
        writer.n1("currency").also { this.currencyAdapter.toJson(writer, value.currency) }
        writer.n1("finalPrice").also { this.doubleAdapter.toJson(writer, value.finalPrice) }
        writer.n1("regularPrice").also { this.doubleAdapter.toJson(writer, value.regularPrice) }
        writer.n1("shipping").also { this.doubleAdapter.toJson(writer, value.shipping) }
        writer.F()
    }

    override fun toString(): String = buildString { append("GeneratedJsonAdapter(").append("CoreApiAlternativePricesOrderDetails").append(')') }
}
