/*
 * Converts CoreApiDeliveryMethodAlternativePrices to and from a JSON object with currency, price,
 * nonFreeShippingPrice and freeShippingSubtotal. fromJson reads each key into a local and records
 * in a bit mask whether price was seen. If price was seen it calls the plain constructor; if not,
 * it calls a defaults constructor found by reflection, so price falls back to its declared
 * default. That constructor is looked up once and kept in a field for later calls. toJson writes
 * the four keys in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoreApiDeliveryMethodAlternativePricesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreApiDeliveryMethodAlternativePrices>() {
    /**
     * The when branches in fromJson depend on these positions: currency 0, price 1,
     * nonFreeShippingPrice 2, freeShippingSubtotal 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currency", "price", "nonFreeShippingPrice",
        "freeShippingSubtotal"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "price")

    /**
     * Volatile so that a stored constructor is seen by other threads; concurrent first calls may
     * each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<CoreApiDeliveryMethodAlternativePrices>? = null

    override fun fromJson(reader: JsonReader): CoreApiDeliveryMethodAlternativePrices {
        var currency: String? = null
        // 0.0 only gives the variable a value: if price is absent, the mask tells the constructor
        // to use the property's default instead.
        var price: Double = 0.0
        var nonFreeShippingPrice: Double? = null
        var freeShippingSubtotal: Double? = null
        // Bit 1 is cleared once "price" is read; otherwise its default value is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null fails at once, a missing key only after the loop, and a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                    "currency", reader)
                1 -> {
                    price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                    // Example: reading "price": 4.5 turns -1 into -3, which equals 0xfffffffd.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> nonFreeShippingPrice = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("nonFreeShippingPrice",
                        "nonFreeShippingPrice", reader)
                3 -> freeShippingSubtotal = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("freeShippingSubtotal",
                        "freeShippingSubtotal", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only if price was read; if it was absent, mask0 stays -1 and bit value 2 stays set.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return CoreApiDeliveryMethodAlternativePrices(
                    currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                    price = price,
                    nonFreeShippingPrice = nonFreeShippingPrice ?: throw
                            Util.missingProperty("nonFreeShippingPrice", "nonFreeShippingPrice",
                            reader),
                    freeShippingSubtotal = freeShippingSubtotal ?: throw
                            Util.missingProperty("freeShippingSubtotal", "freeShippingSubtotal", reader)
                    )
        }
        // Otherwise use the synthetic defaults constructor, passing the mask of unset parameters.
        val localConstructor: Constructor<CoreApiDeliveryMethodAlternativePrices> =
                this.constructorRef ?: CoreApiDeliveryMethodAlternativePrices::class.java.getDeclaredConstructor(
                        String::class.java, Double::class.java, Double::class.java, Double::class.java,
                        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The lookup matches String, three doubles, an Int mask and the marker type, and null
        // fills the marker slot. The other three values are still required here, so only price may
        // be missing.
        return localConstructor.newInstance(
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                price,
                nonFreeShippingPrice ?: throw Util.missingProperty("nonFreeShippingPrice",
                        "nonFreeShippingPrice", reader),
                freeShippingSubtotal ?: throw Util.missingProperty("freeShippingSubtotal",
                        "freeShippingSubtotal", reader),
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiDeliveryMethodAlternativePrices?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("price")
        doubleAdapter.toJson(writer, value.price)
        writer.name("nonFreeShippingPrice")
        doubleAdapter.toJson(writer, value.nonFreeShippingPrice)
        writer.name("freeShippingSubtotal")
        doubleAdapter.toJson(writer, value.freeShippingSubtotal)
        writer.endObject()
    }

    /**
     * 60 is the exact length: 21 for "GeneratedJsonAdapter(", 38 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("CoreApiDeliveryMethodAlternativePrices")
                .append(')')
    }
}
