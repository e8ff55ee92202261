/*
 * Converts CoreDeliveryMethodAlternativePrices to and from a JSON object with the keys currency,
 * price, nonFreeShippingPrice and freeShippingSubtotal. fromJson matches each key by its index in
 * options, decodes it with the shared string or double adapter, and skips unknown keys. Once the
 * object closes, it builds the value through the plain constructor if price was read, or else
 * through a cached reflective defaults constructor. toJson writes the four keys back in the same
 * order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoreDeliveryMethodAlternativePricesJsonAdapter(moshi: Moshi) : JsonAdapter<CoreDeliveryMethodAlternativePrices>() {
    /**
     * The order here must match the when branches in fromJson: 0 currency, 1 price, 2
     * nonFreeShippingPrice, 3 freeShippingSubtotal.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currency",
        "price",
        "nonFreeShippingPrice",
        "freeShippingSubtotal",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
        "price")

    /**
     * Set by the first fromJson call that needs defaults; Volatile makes it visible to other
     * threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CoreDeliveryMethodAlternativePrices>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"CoreDeliveryMethodAlternativePrices"})"

    override fun fromJson(reader: JsonReader): CoreDeliveryMethodAlternativePrices {
        var currency: String? = null
        // Placeholder: if price is absent, its mask bit stays set and the defaults constructor
        // uses the declared default instead of this value.
        var price: Double? = 0.0
        var nonFreeShippingPrice: Double? = null
        var freeShippingSubtotal: Double? = null
        // Bit 1 is cleared once "price" has been read; otherwise its default value is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present as JSON null fails here with unexpectedNull, while a key that
                    // never appears fails after the loop with missingProperty.
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                }
                1 -> {
                    price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                    // 0xfffffffd is -3 as an Int, so -1 and -3 gives -3.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    nonFreeShippingPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonFreeShippingPrice", "nonFreeShippingPrice", reader)
                }
                3 -> {
                    freeShippingSubtotal =
                        doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeShippingSubtotal", "freeShippingSubtotal", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only price has a default, so -3 means it was read; input without price keeps mask0 at -1
        // and takes the reflective branch.
        return if (mask0 == -3) {
            CoreDeliveryMethodAlternativePrices(
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                price = price as Double,
                nonFreeShippingPrice = nonFreeShippingPrice ?: throw Util.missingProperty("nonFreeShippingPrice", "nonFreeShippingPrice", reader),
                freeShippingSubtotal = freeShippingSubtotal ?: throw Util.missingProperty("freeShippingSubtotal", "freeShippingSubtotal",
                    reader)
            )
        } else {
            // The synthetic defaults constructor fills in the parameters whose mask bits are still set
            val localConstructor: Constructor<CoreDeliveryMethodAlternativePrices> = this.constructorRef
                ?: CoreDeliveryMethodAlternativePrices::class.java.getDeclaredConstructor(
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the looked-up signature: the four fields, the mask marking price
            // for defaulting, and null for the marker parameter.
            localConstructor.newInstance(
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                price,
                nonFreeShippingPrice ?: throw Util.missingProperty("nonFreeShippingPrice", "nonFreeShippingPrice", reader),
                freeShippingSubtotal ?: throw Util.missingProperty("freeShippingSubtotal", "freeShippingSubtotal",
                    reader),
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoreDeliveryMethodAlternativePrices?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written every time, and none is omitted.
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("nonFreeShippingPrice")
        doubleAdapter.toJson(writer, value_.nonFreeShippingPrice)
        writer.name("freeShippingSubtotal")
        doubleAdapter.toJson(writer, value_.freeShippingSubtotal)
        writer.endObject()
    }
}
