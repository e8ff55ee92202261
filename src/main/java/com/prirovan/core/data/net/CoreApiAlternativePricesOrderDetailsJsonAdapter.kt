/*
 * Converts CoreApiAlternativePricesOrderDetails to and from JSON, with all four fields required
 * and non-null. fromJson walks the object once, matches keys against a prebuilt option table,
 * skips unknown keys and keeps the last value of a repeated key. After endObject it throws for the
 * first absent field, checked in the order currency, finalPrice, regularPrice, shipping. toJson
 * throws on a null value and otherwise writes the four keys in that same order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as AdapterUtil

class CoreApiAlternativePricesOrderDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiAlternativePricesOrderDetails>() {
    /**
     * selectName returns positions in this list, so indexes 0 to 3 must keep lining up with the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "finalPrice", "regularPrice", "shipping")
    private val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    /**
     * A single primitive-double adapter reads and writes finalPrice, regularPrice and shipping
     * alike.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "finalPrice")

    override fun fromJson(reader: JsonReader): CoreApiAlternativePricesOrderDetails {
        var currency: String? = null
        var finalPrice: Double? = null
        var regularPrice: Double? = null
        var shipping: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> reader.skipName().also { reader.skipValue() }
                0 -> currency = this.currencyAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("currency", "currency", reader)
                1 -> finalPrice = this.doubleAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("finalPrice", "finalPrice", reader)
                2 -> regularPrice = this.doubleAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("regularPrice", "regularPrice", reader)
                3 -> shipping = this.doubleAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("shipping", "shipping", reader)
            }
        }
        reader.endObject()

        // An explicit null is rejected inside the loop through unexpectedNull, while an absent key
        // is caught here through missingProperty; {"currency":"EUR","finalPrice":2.0} fails at
        // regularPrice.
        if (currency == null) throw AdapterUtil.missingProperty("currency", "currency", reader)
        if (finalPrice == null) throw AdapterUtil.missingProperty("finalPrice", "finalPrice", reader)
        if (regularPrice == null) throw AdapterUtil.missingProperty("regularPrice", "regularPrice", reader)
        if (shipping == null) throw AdapterUtil.missingProperty("shipping", "shipping", reader)

        return CoreApiAlternativePricesOrderDetails(currency, finalPrice, regularPrice, shipping)
    }

    override fun toJson(writer: JsonWriter, value: CoreApiAlternativePricesOrderDetails?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("currency").also { this.currencyAdapter.toJson(writer, value.currency) }
        writer.name("finalPrice").also { this.doubleAdapter.toJson(writer, value.finalPrice) }
        writer.name("regularPrice").also { this.doubleAdapter.toJson(writer, value.regularPrice) }
        writer.name("shipping").also { this.doubleAdapter.toJson(writer, value.shipping) }
        writer.endObject()
    }

    /**
     * Label used only in debugging output.
     */
    override fun toString(): String = buildString { append("GeneratedJsonAdapter(").append("CoreApiAlternativePricesOrderDetails").append(')') }
}
