/*
 * Converts a cart's alternative-price object between JSON and CoreCartAlternativePrices through
 * Moshi. fromJson streams the object's names and matches each against a fixed option list by
 * index. It parses each value with one of three adapters looked up once at construction, and
 * builds the result only after the whole object has been read. toJson writes the same eight keys
 * back in that fixed order. All eight keys are required in both directions, and the adapter keeps
 * no state between calls beyond its adapters and options.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreCartAlternativePricesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreCartAlternativePrices>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order; adding or reordering a key means renumbering those
     * branches.
     */
    private val options = JsonReader.Options.of(
        "currency",
        "exchangeRate",
        "regularPrice",
        "finalPrice",
        "mobileRegularPrice",
        "cartShippingAmount",
        "mobileDiscount",
        "couponDiscount"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * One instance serves all six double-valued keys, though it is requested under the
     * exchangeRate name.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "exchangeRate")

    private val shippingAmountAdapter: JsonAdapter<CoreCartShippingAmount> =
        moshi.adapter(CoreCartShippingAmount::class.java, emptySet(), "cartShippingAmount")

    override fun fromJson(reader: JsonReader): CoreCartAlternativePrices {
        reader.beginObject()

        // Each local starts null so that after the loop a null means the key never appeared; a key
        // seen twice keeps its last value.
        var currency: String? = null
        var exchangeRate: Double? = null
        var regularPrice: Double? = null
        var finalPrice: Double? = null
        var mobileRegularPrice: Double? = null
        var cartShippingAmount: CoreCartShippingAmount? = null
        var mobileDiscount: Double? = null
        var couponDiscount: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but parses to null fails here with unexpectedNull, before
                // any later keys are read.
                0 -> currency = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency", reader)
                1 -> exchangeRate = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("exchangeRate", "exchangeRate", reader)
                2 -> regularPrice = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("regularPrice", "regularPrice", reader)
                3 -> finalPrice = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("finalPrice", "finalPrice", reader)
                4 -> mobileRegularPrice = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mobileRegularPrice", "mobileRegularPrice", reader)
                5 -> cartShippingAmount = shippingAmountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cartShippingAmount", "cartShippingAmount", reader)
                6 -> mobileDiscount = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mobileDiscount", "mobileDiscount", reader)
                7 -> couponDiscount = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("couponDiscount", "couponDiscount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops only the name, so skipValue must follow; otherwise the reader
                    // would be left on the unread value when the loop asks for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys are reported here in constructor order: for an object lacking both
        // finalPrice and couponDiscount, the exception names finalPrice.
        return CoreCartAlternativePrices(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            exchangeRate = exchangeRate
                ?: throw Util.missingProperty("exchangeRate", "exchangeRate", reader),
            regularPrice = regularPrice
                ?: throw Util.missingProperty("regularPrice", "regularPrice", reader),
            finalPrice = finalPrice
                ?: throw Util.missingProperty("finalPrice", "finalPrice", reader),
            mobileRegularPrice = mobileRegularPrice
                ?: throw Util.missingProperty("mobileRegularPrice", "mobileRegularPrice", reader),
            cartShippingAmount = cartShippingAmount
                ?: throw Util.missingProperty("cartShippingAmount", "cartShippingAmount", reader),
            mobileDiscount = mobileDiscount
                ?: throw Util.missingProperty("mobileDiscount", "mobileDiscount", reader),
            couponDiscount = couponDiscount
                ?: throw Util.missingProperty("couponDiscount", "couponDiscount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreCartAlternativePrices?) {
        // A null argument is rejected rather than written as JSON null; callers that want null
        // output use the nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every field is written unconditionally, so the output always carries all eight keys that
        // fromJson demands.
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)

        writer.name("exchangeRate")
        doubleAdapter.toJson(writer, value.exchangeRate)

        writer.name("regularPrice")
        doubleAdapter.toJson(writer, value.regularPrice)

        writer.name("finalPrice")
        doubleAdapter.toJson(writer, value.finalPrice)

        writer.name("mobileRegularPrice")
        doubleAdapter.toJson(writer, value.mobileRegularPrice)

        writer.name("cartShippingAmount")
        shippingAmountAdapter.toJson(writer, value.cartShippingAmount)

        writer.name("mobileDiscount")
        doubleAdapter.toJson(writer, value.mobileDiscount)

        writer.name("couponDiscount")
        doubleAdapter.toJson(writer, value.couponDiscount)

        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CoreCartAlternativePrices"})"
    }
}
