/*
 * Converts CoreApiCartAlternativePrices to and from JSON with Moshi's streaming reader and writer.
 * The constructor takes one delegate adapter each for String, nullable Double and Double from the
 * given Moshi, and both directions reuse them together with a fixed table of key names. Reading
 * matches each key to that table by index and keeps values in local nullable variables. It builds
 * the object only after the whole JSON object has been read, so key order does not matter. Writing
 * passes every property, nullable ones included, to its adapter in declaration order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CoreApiCartAlternativePricesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreApiCartAlternativePrices>() {
    /**
     * The position of each key here is the number selectName returns, so this order must match the
     * when branches in fromJson; for example, finalPrice is index 3 and lands in branch 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency",
        "exchangeRate", "regularPrice", "finalPrice", "mobileRegularPrice",
        "freeShippingAmountLeft", "freeShippingAmountFrom", "mobileDiscount",
        "couponDiscount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "currency")

    /**
     * javaObjectType asks for the boxed java.lang.Double, so a JSON null can come back as null for
     * the optional fields.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "exchangeRate")

    /**
     * The primitive double adapter serves every required amount and is shared by all of them.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "regularPrice")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CoreApiCartAlternativePrices").append(')') }

    /**
     * An explicit null and a missing key fail at different points. A required key sent as null
     * throws at once through unexpectedNull. A required key that never appears leaves its local
     * null and throws after endObject through missingProperty. For example, {"currency":"EUR"}
     * reads without error but then fails on regularPrice.
     */
    override fun fromJson(reader: JsonReader): CoreApiCartAlternativePrices {
        var currency: String? = null
        var exchangeRate: Double? = null
        var regularPrice: Double? = null
        var finalPrice: Double? = null
        var mobileRegularPrice: Double? = null
        var freeShippingAmountLeft: Double? = null
        var freeShippingAmountFrom: Double? = null
        var mobileDiscount: Double? = null
        var couponDiscount: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, it is read again and its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both name and value skipped so the rest of the object
                    // still parses.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> currency = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency",
                        reader)
                // Optional values keep whatever the adapter returns, including null, and stay null
                // if the key is absent.
                1 -> exchangeRate = nullableDoubleAdapter.fromJson(reader)
                2 -> regularPrice = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("regularPrice", "regularPrice",
                        reader)
                3 -> finalPrice = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("finalPrice", "finalPrice",
                        reader)
                4 -> mobileRegularPrice = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mobileRegularPrice", "mobileRegularPrice",
                        reader)
                5 -> freeShippingAmountLeft = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("freeShippingAmountLeft", "freeShippingAmountLeft",
                        reader)
                6 -> freeShippingAmountFrom = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("freeShippingAmountFrom", "freeShippingAmountFrom",
                        reader)
                7 -> mobileDiscount = nullableDoubleAdapter.fromJson(reader)
                8 -> couponDiscount = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required locals are unwrapped in declaration order, so the first absent one is the
        // property named in the error.
        return CoreApiCartAlternativePrices(
            currency = currency ?: throw Util.missingProperty("currency", "currency",
                reader),
            exchangeRate = exchangeRate,
            regularPrice = regularPrice ?: throw Util.missingProperty("regularPrice", "regularPrice",
                reader),
            finalPrice = finalPrice ?: throw Util.missingProperty("finalPrice", "finalPrice",
                reader),
            mobileRegularPrice = mobileRegularPrice ?: throw Util.missingProperty("mobileRegularPrice", "mobileRegularPrice",
                reader),
            freeShippingAmountLeft = freeShippingAmountLeft ?: throw Util.missingProperty("freeShippingAmountLeft", "freeShippingAmountLeft",
                reader),
            freeShippingAmountFrom = freeShippingAmountFrom ?: throw Util.missingProperty("freeShippingAmountFrom", "freeShippingAmountFrom",
                reader),
            mobileDiscount = mobileDiscount,
            couponDiscount = couponDiscount
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiCartAlternativePrices?) {
        // A null root value is refused here instead of being written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is followed right away by its value, and the three optional doubles go through
        // nullableDoubleAdapter so that null is passed to the writer instead of being rejected.
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("exchangeRate")
        nullableDoubleAdapter.toJson(writer, value.exchangeRate)
        writer.name("regularPrice")
        doubleAdapter.toJson(writer, value.regularPrice)
        writer.name("finalPrice")
        doubleAdapter.toJson(writer, value.finalPrice)
        writer.name("mobileRegularPrice")
        doubleAdapter.toJson(writer, value.mobileRegularPrice)
        writer.name("freeShippingAmountLeft")
        doubleAdapter.toJson(writer, value.freeShippingAmountLeft)
        writer.name("freeShippingAmountFrom")
        doubleAdapter.toJson(writer, value.freeShippingAmountFrom)
        writer.name("mobileDiscount")
        nullableDoubleAdapter.toJson(writer, value.mobileDiscount)
        writer.name("couponDiscount")
        nullableDoubleAdapter.toJson(writer, value.couponDiscount)
        writer.endObject()
    }
}
