package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The adapter that @JsonClass(generateAdapter = true) on CoreAlternativePrices asks for: currency
 * and finalPrice are required, preFinalPrice and unitPrice may be absent or null, and an absent
 * regularPrice takes finalPrice, as the constructor's default does.
 */
class CoreAlternativePricesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreAlternativePrices>() {

    private val options = JsonReader.Options.of(
        "currency",
        "finalPrice",
        "preFinalPrice",
        "unitPrice",
        "regularPrice"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "finalPrice")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "preFinalPrice")

    override fun fromJson(reader: JsonReader): CoreAlternativePrices {
        var currency: String? = null
        var finalPrice: Double? = null
        var preFinalPrice: Double? = null
        var unitPrice: Double? = null
        var regularPrice: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency", reader)
                1 -> finalPrice = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("finalPrice", "finalPrice", reader)
                2 -> preFinalPrice = nullableDoubleAdapter.fromJson(reader)
                3 -> unitPrice = nullableDoubleAdapter.fromJson(reader)
                4 -> regularPrice = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("regularPrice", "regularPrice", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val final = finalPrice ?: throw Util.missingProperty("finalPrice", "finalPrice", reader)
        return CoreAlternativePrices(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            finalPrice = final,
            preFinalPrice = preFinalPrice,
            unitPrice = unitPrice,
            regularPrice = regularPrice ?: final
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreAlternativePrices?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("finalPrice")
        doubleAdapter.toJson(writer, value.finalPrice)
        writer.name("preFinalPrice")
        nullableDoubleAdapter.toJson(writer, value.preFinalPrice)
        writer.name("unitPrice")
        nullableDoubleAdapter.toJson(writer, value.unitPrice)
        writer.name("regularPrice")
        doubleAdapter.toJson(writer, value.regularPrice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoreAlternativePrices)"
}
