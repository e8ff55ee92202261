/*
 * Converts CoreApiReturnRefund to and from a JSON object with the keys listed in options. Reading
 * matches each key by its index and fills local nullable holders. It then builds the object
 * through the primary constructor, or, when alternativePrices never appeared, through a reflected
 * default-arguments constructor cached in constructorRef. Writing emits all six keys in a fixed
 * order through the same delegate adapters. That cached constructor is the only state shared
 * between calls.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoreApiReturnRefundJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiReturnRefund>() {
    /**
     * selectName returns the index of a matched key in this list, and the numbered branches in
     * fromJson rely on this exact order.
     */
    private val options = JsonReader.Options.of(
        "totalRequested", "totalApproved", "totalByStatus", "shippingAmount", "currency", "alternativePrices")

    /**
     * A single Double adapter serves all four amount fields, both when reading and when writing.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "totalRequested")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    /**
     * Unlike the other fields, the result of this adapter is not null-checked in fromJson, so an
     * explicit JSON null for alternativePrices is accepted and passed to the constructor.
     */
    private val alternativePricesAdapter: JsonAdapter<CoreApiReturnRefundAlternativePrices> = moshi.adapter(CoreApiReturnRefundAlternativePrices::class.java, emptySet(), "returnRefundAlternativePrices")

    /**
     * Holds the default-arguments constructor after its first reflective lookup; it is volatile so
     * a reference stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<CoreApiReturnRefund>? = null

    override fun fromJson(reader: JsonReader): CoreApiReturnRefund {
        // Bit mask with one bit per constructor parameter that may fall back to a default, where a
        // set bit means use the default. Starting at -1 sets every bit. Only bit 5 (value 32,
        // alternativePrices) is ever cleared, which gives 0xffffffdf.
        var mask0 = -1
        var totalRequested: Double? = null
        var totalApproved: Double? = null
        var totalByStatus: Double? = null
        var shippingAmount: Double? = null
        var currency: String? = null
        var alternativePrices: CoreApiReturnRefundAlternativePrices? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any required field throws at once via unexpectedNull, while an
                // absent key is caught only after the loop by missingProperty.
                0 -> totalRequested = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRequested", "totalRequested", reader)
                1 -> totalApproved = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalApproved", "totalApproved", reader)
                2 -> totalByStatus = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalByStatus", "totalByStatus", reader)
                3 -> shippingAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shippingAmount", "shippingAmount", reader)
                4 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                5 -> {
                    alternativePrices = alternativePricesAdapter.fromJson(reader)
                    // Clear the bit of alternativePrices: it was present in the JSON
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Equal to 0xffffffdf only when alternativePrices was read, even as an explicit null, so
        // every argument is known and the plain constructor is used. A body without that key
        // leaves mask0 at -1 and falls through to the reflective path.
        if (mask0 == 0xffffffdf.toInt()) {
            return CoreApiReturnRefund(
                totalRequested ?: throw Util.missingProperty("totalRequested", "totalRequested", reader),
                totalApproved ?: throw Util.missingProperty("totalApproved", "totalApproved", reader),
                totalByStatus ?: throw Util.missingProperty("totalByStatus", "totalByStatus", reader),
                shippingAmount ?: throw Util.missingProperty("shippingAmount", "shippingAmount", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                alternativePrices)
        }
        // alternativePrices was absent: the synthetic constructor applies its default value
        val localConstructor: Constructor<CoreApiReturnRefund> = this.constructorRef
            ?: CoreApiReturnRefund::class.java.getDeclaredConstructor(
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                CoreApiReturnRefundAlternativePrices::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the constructor which parameters to replace with their defaults; the
        // trailing null fills the marker parameter that only distinguishes this constructor's
        // signature.
        return localConstructor.newInstance(
            totalRequested ?: throw Util.missingProperty("totalRequested", "totalRequested", reader),
            totalApproved ?: throw Util.missingProperty("totalApproved", "totalApproved", reader),
            totalByStatus ?: throw Util.missingProperty("totalByStatus", "totalByStatus", reader),
            shippingAmount ?: throw Util.missingProperty("shippingAmount", "shippingAmount", reader),
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            alternativePrices,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: CoreApiReturnRefund?) {
        writer.run { writeRefund(this, value_) }
    }

    /**
     * Public entry used by toJson; it writes the alternativePrices key in every case, so the
     * output shape does not depend on which keys were present on input.
     */
    fun writeRefund(writer: JsonWriter, value_: CoreApiReturnRefund?) {
        // Throws for a null value instead of writing JSON null; callers that need nulls wrap the
        // adapter with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("totalRequested")
        doubleAdapter.toJson(writer, value_.totalRequested)
        writer.name("totalApproved")
        doubleAdapter.toJson(writer, value_.totalApproved)
        writer.name("totalByStatus")
        doubleAdapter.toJson(writer, value_.totalByStatus)
        writer.name("shippingAmount")
        doubleAdapter.toJson(writer, value_.shippingAmount)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("alternativePrices")
        alternativePricesAdapter.toJson(writer, value_.returnRefundAlternativePrices)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiReturnRefund)"
}
