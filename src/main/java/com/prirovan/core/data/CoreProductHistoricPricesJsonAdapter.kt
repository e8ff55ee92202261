/*
 * Converts CoreProductHistoricPrices to and from JSON objects with Moshi, using field adapters
 * fetched once from the Moshi instance at construction. fromJson walks the object's names and
 * matches them against a fixed options list. It keeps each value in a local variable and builds
 * the object after the closing brace, failing when a required price is null or absent. toJson
 * writes all six names in a fixed order and rejects a null root value.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class CoreProductHistoricPricesJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoreProductHistoricPrices>() {
    /**
     * The position of each name here is the case number selectName returns in fromJson, so this
     * order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("finalPrice", "regularPrice", "historicPrice", "discountPercentage", "historicDiscountPercentage", "discountSticker")

    /**
     * One Double adapter serves both finalPrice and regularPrice; the trailing string names the
     * field.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
                    "finalPrice")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
                    "historicPrice")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
                    "discountPercentage")

    private val discountStickerAdapter: JsonAdapter<CoreDiscountSticker?> =
            moshi.adapter(CoreDiscountSticker::class.java, emptySet(), "discountSticker")

    override fun fromJson(reader: JsonReader): CoreProductHistoricPrices {
        // Locals start as null so that, after the loop, a null required price means its name never
        // appeared; a repeated name simply overwrites the earlier value.
        var finalPrice: Double? = null
        var regularPrice: Double? = null
        var historicPrice: Double? = null
        var discountPercentage: Int? = null
        var historicDiscountPercentage: Int? = null
        var discountSticker: CoreDiscountSticker? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    finalPrice = doubleAdapter.fromJson(reader)
                    // A JSON null for a required price fails here instead of reaching the non-null
                    // constructor parameter.
                    if (finalPrice == null) {
                        throw JsonErrors.unexpectedNull("finalPrice", "finalPrice", reader)
                    }
                }

                1 -> {
                    regularPrice = doubleAdapter.fromJson(reader)
                    if (regularPrice == null) {
                        throw JsonErrors.unexpectedNull("regularPrice", "regularPrice", reader)
                    }
                }

                2 -> historicPrice = nullableDoubleAdapter.fromJson(reader)

                3 -> discountPercentage = nullableIntAdapter.fromJson(reader)

                4 -> historicDiscountPercentage = nullableIntAdapter.fromJson(reader)

                5 -> discountSticker = discountStickerAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Optional fields that are absent stay null; for {"finalPrice": 10.0} regularPrice is
        // still null, so missingProperty is thrown for it.
        return CoreProductHistoricPrices(
                finalPrice = finalPrice ?: throw JsonErrors.missingProperty("finalPrice", "finalPrice", reader),
                regularPrice = regularPrice ?: throw JsonErrors.missingProperty("regularPrice", "regularPrice",
                        reader),
                historicPrice = historicPrice,
                discountPercentage = discountPercentage,
                historicDiscountPercentage = historicDiscountPercentage,
                discountSticker = discountSticker
                )
    }

    override fun toJson(writer: JsonWriter, value: CoreProductHistoricPrices?) {
        // Nullable fields are handed to their nullable adapters as they are, but a null object
        // itself is rejected.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("finalPrice")
        doubleAdapter.toJson(writer, value.finalPrice)
        writer.name("regularPrice")
        doubleAdapter.toJson(writer, value.regularPrice)
        writer.name("historicPrice")
        nullableDoubleAdapter.toJson(writer, value.historicPrice)
        writer.name("discountPercentage")
        nullableIntAdapter.toJson(writer, value.discountPercentage)
        writer.name("historicDiscountPercentage")
        nullableIntAdapter.toJson(writer, value.historicDiscountPercentage)
        writer.name("discountSticker")
        discountStickerAdapter.toJson(writer, value.discountSticker)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CoreProductHistoricPrices)"
    }
}
