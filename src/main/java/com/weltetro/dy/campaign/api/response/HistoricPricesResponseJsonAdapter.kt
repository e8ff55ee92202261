/*
 * Converts between a JSON object and HistoricPricesResponse using Moshi, reading keys in any order
 * and writing them in one fixed order. fromJson matches each key against the options table and
 * passes the value to the adapter for its type. Results stay in local variables until the object
 * closes, and only then is the response built, so an absent required key is detected only after
 * the whole object has been consumed. mobileFinal and mobileRegular are required and may not be
 * null; the other five may be absent or null.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HistoricPricesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoricPricesResponse>() {

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson: currency is 0 and discountSticker is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "mobileFinal", "mobileRegular", "mobileHistory", "discountPercentage", "historyDiscountPercentage", "discountSticker")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "currency")
    /**
     * Shared by mobileFinal and mobileRegular; it is requested by the primitive double type
     * because both properties need a number.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType, kotlin.collections.emptySet(), "mobileFinal")
    /**
     * Requested by the boxed Double type, which lets a JSON null come back as null for
     * mobileHistory.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, kotlin.collections.emptySet(), "mobileHistory")
    /**
     * Serves both discountPercentage and historyDiscountPercentage.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, kotlin.collections.emptySet(), "discountPercentage")
    private val discountStickerAdapter: JsonAdapter<DiscountStickerResponse?> = moshi.adapter<DiscountStickerResponse?>(DiscountStickerResponse::class.java, kotlin.collections.emptySet(), "discountSticker")

    override fun toString(): String = "GeneratedJsonAdapter(${"HistoricPricesResponse"})"

    override fun fromJson(reader: JsonReader): HistoricPricesResponse  {
        var currency: String? = null
        var mobileFinal: Double? = null
        var mobileRegular: Double? = null
        var mobileHistory: Double? = null
        var discountPercentage: Int? = null
        var historyDiscountPercentage: Int? = null
        var discountSticker: DiscountStickerResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, because each branch only
            // reassigns its local variable.
            when (reader.selectName(this.options)) {
                0 -> {
                    // There is no null check, so currency stays null both when the key is missing
                    // and when its value is null.
                    currency = this.stringAdapter.fromJson(reader)
                }
                1 -> {
                    mobileFinal = this.doubleAdapter.fromJson(reader)
                    // A null here is reported as unexpectedNull, which is a different error from
                    // the missingProperty raised after the loop when the key never appears.
                    if (mobileFinal == null) {
                        throw Util.unexpectedNull("mobileFinal", "mobileFinal", reader)
                    }
                }

                2 -> {
                    mobileRegular = this.doubleAdapter.fromJson(reader)
                    if (mobileRegular == null) {
                        throw Util.unexpectedNull("mobileRegular", "mobileRegular", reader)
                    }
                }
                3 -> {
                    mobileHistory = this.nullableDoubleAdapter.fromJson(reader)
                }
                4 -> {
                    discountPercentage = this.nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    historyDiscountPercentage = this.nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    discountSticker = this.discountStickerAdapter.fromJson(reader)
                }
                -1 -> {
                    // Both the name and its value have to be skipped to leave the reader at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding only currency and mobileFinal reaches this point with
        // mobileRegular still null, so missingProperty is thrown for mobileRegular.
        var result = HistoricPricesResponse(
            currency = currency,
            mobileFinal = mobileFinal ?: throw Util.missingProperty("mobileFinal", "mobileFinal", reader),
            mobileRegular = mobileRegular ?: throw Util.missingProperty("mobileRegular", "mobileRegular", reader),
            mobileHistory = mobileHistory,
            discountPercentage = discountPercentage,
            historyDiscountPercentage = historyDiscountPercentage,
            discountSticker = discountSticker
        )
       return result
    }

    override fun toJson(writer: JsonWriter, value: HistoricPricesResponse?) {
        // Null is rejected here rather than written; a caller that needs null support wraps this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        this.stringAdapter.toJson(writer, value.currency)
        writer.name("mobileFinal")
        this.doubleAdapter.toJson(writer, value.mobileFinal)
        writer.name("mobileRegular")
        this.doubleAdapter.toJson(writer, value.mobileRegular)
        writer.name("mobileHistory")
        this.nullableDoubleAdapter.toJson(writer, value.mobileHistory)
        writer.name("discountPercentage")
        this.nullableIntAdapter.toJson(writer, value.discountPercentage)
        writer.name("historyDiscountPercentage")
        this.nullableIntAdapter.toJson(writer, value.historyDiscountPercentage)
        writer.name("discountSticker")
        this.discountStickerAdapter.toJson(writer, value.discountSticker)
        writer.endObject()
    }
}
