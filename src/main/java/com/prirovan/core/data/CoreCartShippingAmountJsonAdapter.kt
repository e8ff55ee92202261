/*
 * Converts CoreCartShippingAmount to and from a JSON object with four keys through Moshi. The
 * three amounts go through one shared Double adapter and currency through a String adapter.
 * fromJson gathers values into nullable locals in whatever order the keys arrive and builds the
 * object only after the closing brace, so it can report any absent key. toJson always writes the
 * four keys in a fixed order and rejects a null value unless the adapter is wrapped with
 * nullSafe().
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as PaymentType

class CoreCartShippingAmountJsonAdapter(moshi: Moshi) : JsonAdapter<CoreCartShippingAmount>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * 0 to 3 branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "freeShippingAmountLeft",
        "freeShippingAmountFrom",
        "lowestDeliveryPrice",
        "currency",
    )

    /**
     * One Double adapter serves all three amount fields.
     */
    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "freeShippingAmountLeft")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "currency")

    override fun fromJson(reader: JsonReader): CoreCartShippingAmount {
        reader.beginObject()
        var freeShippingAmountLeft: Double? = null
        var freeShippingAmountFrom: Double? = null
        var lowestDeliveryPrice: Double? = null
        var currency: String? = null

        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a field throws at once instead of being treated as an
                // absent key.
                0 -> freeShippingAmountLeft = doubleAdapter.fromJson(reader)
                    ?: throw PaymentType.unexpectedNull("freeShippingAmountLeft", "freeShippingAmountLeft", reader)
                1 -> freeShippingAmountFrom = doubleAdapter.fromJson(reader)
                    ?: throw PaymentType.unexpectedNull("freeShippingAmountFrom", "freeShippingAmountFrom", reader)
                2 -> lowestDeliveryPrice = doubleAdapter.fromJson(reader)
                    ?: throw PaymentType.unexpectedNull("lowestDeliveryPrice", "lowestDeliveryPrice", reader)
                3 -> currency = stringAdapter.fromJson(reader)
                    ?: throw PaymentType.unexpectedNull("currency", "currency", reader)
                -1 -> {
                    // When selectName returns -1 it has not consumed the name, so the name and
                    // then its value must both be skipped. This keeps unknown keys from breaking
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Required keys are checked in declaration order. For example, {"currency":"EUR"} fails on
        // freeShippingAmountLeft first.
        return CoreCartShippingAmount(
            freeShippingAmountLeft = freeShippingAmountLeft
                ?: throw PaymentType.missingProperty("freeShippingAmountLeft", "freeShippingAmountLeft", reader),
            freeShippingAmountFrom = freeShippingAmountFrom
                ?: throw PaymentType.missingProperty("freeShippingAmountFrom", "freeShippingAmountFrom", reader),
            lowestDeliveryPrice = lowestDeliveryPrice
                ?: throw PaymentType.missingProperty("lowestDeliveryPrice", "lowestDeliveryPrice", reader),
            currency = currency
                ?: throw PaymentType.missingProperty("currency", "currency", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreCartShippingAmount?) {
        if (value == null) {
            // Nullable values must go through nullSafe(), which handles null before this method is
            // reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("freeShippingAmountLeft")
        doubleAdapter.toJson(writer, value.freeShippingAmountLeft)
        writer.name("freeShippingAmountFrom")
        doubleAdapter.toJson(writer, value.freeShippingAmountFrom)
        writer.name("lowestDeliveryPrice")
        doubleAdapter.toJson(writer, value.lowestDeliveryPrice)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    /**
     * The text only identifies the adapter in logs and debugging.
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("CoreCartShippingAmount")
        append(')')
    }
}
