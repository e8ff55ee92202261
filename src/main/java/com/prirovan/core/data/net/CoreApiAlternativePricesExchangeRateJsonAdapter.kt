/*
 * Converts an exchange-rate JSON object to and from CoreApiAlternativePricesExchangeRate,
 * requiring a non-null "currency" string and a "rate" float. Reading matches each key against a
 * prebuilt option table, keeps the last value of a repeated key, skips unknown keys, and checks
 * for missing fields only once the object is closed. Writing always emits both keys in a fixed
 * order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as AdapterUtil

class CoreApiAlternativePricesExchangeRateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiAlternativePricesExchangeRate>() {
    /**
     * selectName returns positions in this list, so index 0 and 1 must keep lining up with the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "rate")
    private val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    private val rateAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "rate")

    override fun fromJson(reader: JsonReader): CoreApiAlternativePricesExchangeRate {
        var currency: String? = null
        var rate: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> reader.skipName().also { reader.skipValue() }
                0 -> currency = this.currencyAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("currency", "currency", reader)
                1 -> rate = this.rateAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("rate", "rate", reader)
            }
        }
        reader.endObject()

        // Checked after endObject, so a key anywhere in the object counts; {"rate":1.5} on its own
        // fails here on currency.
        if (currency == null) throw AdapterUtil.missingProperty("currency", "currency", reader)
        if (rate == null) throw AdapterUtil.missingProperty("rate", "rate", reader)

        return CoreApiAlternativePricesExchangeRate(currency, rate)
    }

    override fun toJson(writer: JsonWriter, value: CoreApiAlternativePricesExchangeRate?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("currency").also { this.currencyAdapter.toJson(writer, value.currency) }
        writer.name("rate").also { this.rateAdapter.toJson(writer, value.rate) }
        writer.endObject()
    }

    /**
     * Label used only in debugging output; it plays no part in the JSON.
     */
    override fun toString(): String = buildString { append("GeneratedJsonAdapter(").append("CoreApiAlternativePricesExchangeRate").append(')') }
}
