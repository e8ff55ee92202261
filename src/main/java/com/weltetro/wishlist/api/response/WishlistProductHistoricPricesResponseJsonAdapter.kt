/*
 * Reads and writes WishlistProductHistoricPricesResponse for Moshi. fromJson walks the object once
 * and hands each known key to a per-type delegate adapter, chosen by the key's index in options.
 * Unknown keys are skipped. Only mobileFinal and mobileRegular are mandatory; the other five
 * properties stay null when their key is absent or null. toJson passes every property to the same
 * delegates in constructor order and rejects a null root value.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WishlistProductHistoricPricesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WishlistProductHistoricPricesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "currency",
        "mobileFinal",
        "mobileRegular",
        "mobileHistory",
        "discountPercentage",
        "historyDiscountPercentage",
        "discountSticker"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "currency")
    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "mobileFinal")
    /**
     * javaObjectType selects the boxed Double and Integer types, so these delegates can produce
     * null, unlike the primitive Double delegate used for the two required prices.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "mobileHistory")
    private val nullableIntegerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "discountPercentage")
    private val discountStickerAdapter = moshi.adapter<WishlistProductDiscountStickerResponse?>(WishlistProductDiscountStickerResponse::class.java, emptySet(), "discountSticker")

    override fun fromJson(reader: JsonReader): WishlistProductHistoricPricesResponse {
        var currency: String? = null
        // The required prices are held as nullable so that absence can be detected after the loop;
        // for example, a payload with only "mobileFinal": 10.0 ends with mobileRegular still null
        // and throws missingProperty.
        var mobileFinal: Double? = null
        var mobileRegular: Double? = null
        var mobileHistory: Double? = null
        var discountPercentage: Int? = null
        var historyDiscountPercentage: Int? = null
        var discountSticker: WishlistProductDiscountStickerResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the options order: 0 is currency and 6 is discountSticker. -1 means
            // an unknown key, and both its name and its value are skipped so the reader stays
            // positioned on the next entry.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> currency = stringAdapter.fromJson(reader)
                1 -> mobileFinal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileFinal", "mobileFinal", reader)
                2 -> mobileRegular = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileRegular", "mobileRegular", reader)
                3 -> mobileHistory = nullableDoubleAdapter.fromJson(reader)
                4 -> discountPercentage = nullableIntegerAdapter.fromJson(reader)
                // Both percentage fields share one Int? delegate and are assigned without a null
                // check, so a JSON null or an absent key leaves them null without an error.
                5 -> historyDiscountPercentage = nullableIntegerAdapter.fromJson(reader)
                6 -> discountSticker = discountStickerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return WishlistProductHistoricPricesResponse(
            currency,
            mobileFinal ?: throw Util.missingProperty("mobileFinal", "mobileFinal", reader),
            mobileRegular ?: throw Util.missingProperty("mobileRegular", "mobileRegular", reader),
            mobileHistory,
            discountPercentage,
            historyDiscountPercentage,
            discountSticker
        )
    }

    /**
     * A null root throws instead of writing JSON null, and callers that need null output must wrap
     * the adapter with nullSafe(), as the message states. Keys are written in constructor order.
     */
    override fun toJson(writer: JsonWriter, historicPrices: WishlistProductHistoricPricesResponse?) {
        if (historicPrices == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        historicPrices.run {
            writer.beginObject()
            writer.name("currency")
            stringAdapter.toJson(writer, currency)
            writer.name("mobileFinal")
            doubleAdapter.toJson(writer, mobileFinal)
            writer.name("mobileRegular")
            doubleAdapter.toJson(writer, mobileRegular)
            writer.name("mobileHistory")
            nullableDoubleAdapter.toJson(writer, mobileHistory)
            writer.name("discountPercentage")
            nullableIntegerAdapter.toJson(writer, discountPercentage)
            writer.name("historyDiscountPercentage")
            nullableIntegerAdapter.toJson(writer, historyDiscountPercentage)
            writer.name("discountSticker")
            discountStickerAdapter.toJson(writer, discountSticker)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return StringBuilder(59).append("GeneratedJsonAdapter(")
            .append("WishlistProductHistoricPricesResponse").append(')').toString()
    }
}
