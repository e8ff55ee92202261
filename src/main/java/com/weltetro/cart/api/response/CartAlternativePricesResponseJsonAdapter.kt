/*
 * Reads and writes CartAlternativePricesResponse as a JSON object of nine named properties.
 * fromJson gathers each key into a nullable local, in any order, and skips unknown keys. It then
 * builds the object in one constructor call that checks the required fields. No property has a
 * default value, so no mask or reflective constructor is needed. toJson writes the nine names in
 * declaration order.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as PaymentType

class CartAlternativePricesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CartAlternativePricesResponse>() {
    /**
     * Index order must match the when branches in fromJson, from 0 for currency to 8 for
     * couponDiscount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "exchangeRate",
            "regularPrice", "finalPrice", "mobileRegularPrice", "freeShippingAmountLeft", "freeShippingAmountFrom",
            "mobileDiscount", "couponDiscount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "currency")
    /**
     * Used for the three optional fields, so a JSON null or an absent key both yield null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "exchangeRate")
    /**
     * Rejects a JSON null for the six required amounts through the unexpectedNull checks below.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "regularPrice")

    override fun toString(): String = "GeneratedJsonAdapter(" + "CartAlternativePricesResponse" + ")"

    /**
     * A repeated key keeps its last value. An explicit null on a required field fails at that key,
     * while a missing one fails only after endObject.
     */
    override fun fromJson(reader: JsonReader): CartAlternativePricesResponse {
        var result: CartAlternativePricesResponse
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
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> currency = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("currency", "currency",
                        reader)
                1 -> exchangeRate = nullableDoubleAdapter.fromJson(reader)
                2 -> regularPrice = doubleAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("regularPrice",
                        "regularPrice", reader)
                3 -> finalPrice = doubleAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("finalPrice", "finalPrice",
                        reader)
                4 -> mobileRegularPrice = doubleAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("mobileRegularPrice",
                        "mobileRegularPrice", reader)
                5 -> freeShippingAmountLeft = doubleAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("freeShippingAmountLeft",
                        "freeShippingAmountLeft", reader)
                6 -> freeShippingAmountFrom = doubleAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("freeShippingAmountFrom",
                        "freeShippingAmountFrom", reader)
                7 -> mobileDiscount = nullableDoubleAdapter.fromJson(reader)
                8 -> couponDiscount = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Arguments are checked in order, so the first missing required field is the one reported.
        // For example, {"currency":"EUR","regularPrice":10} passes currency and regularPrice and
        // then throws missingProperty for finalPrice.
        result = CartAlternativePricesResponse(
                currency ?: throw PaymentType.missingProperty("currency", "currency", reader),
                exchangeRate,
                regularPrice ?: throw PaymentType.missingProperty("regularPrice", "regularPrice", reader),
                finalPrice ?: throw PaymentType.missingProperty("finalPrice", "finalPrice", reader),
                mobileRegularPrice ?: throw PaymentType.missingProperty("mobileRegularPrice", "mobileRegularPrice",
                        reader),
                freeShippingAmountLeft ?: throw PaymentType.missingProperty("freeShippingAmountLeft",
                        "freeShippingAmountLeft", reader),
                freeShippingAmountFrom ?: throw PaymentType.missingProperty("freeShippingAmountFrom",
                        "freeShippingAmountFrom", reader),
                mobileDiscount,
                couponDiscount
        )
        return result
    }

    /**
     * Writes every property, including the nullable ones, in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: CartAlternativePricesResponse?) {
        if (value == null) {
            // Only a nullSafe wrapper lets a null top-level value be written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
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
}
