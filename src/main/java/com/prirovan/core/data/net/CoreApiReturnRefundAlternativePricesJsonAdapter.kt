/*
 * Converts CoreApiReturnRefundAlternativePrices to and from JSON with Moshi. fromJson reads keys
 * by index into nullable locals and records in a bit mask whether unitPrice appeared. It then
 * calls either the primary constructor or a reflected defaults constructor cached in
 * constructorRef. The three totals and currency are required. toJson writes the five properties in
 * the same key order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CoreApiReturnRefundAlternativePricesJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoreApiReturnRefundAlternativePrices>() {
    /**
     * Indices 0 to 4 select the when branches. unitPrice is index 3, matching both its constructor
     * position and its mask bit.
     */
    val options: JsonReader.Options = JsonReader.Options.of("totalRequested", "totalApproved",
            "totalByStatus", "unitPrice", "currency")

    /**
     * Shared by the three non-null totals; a JSON null for any of them is rejected in fromJson.
     */
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "totalRequested")

    /**
     * Boxed Double for the nullable unitPrice, which is also the type the reflected constructor
     * expects at position 3.
     */
    val unitPriceAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "unitPrice")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "currency")

    /**
     * Holds the defaults constructor once it has been looked up. Volatile so a stored reference is
     * visible to other threads.
     */
    @Volatile
    var constructorRef: Constructor<CoreApiReturnRefundAlternativePrices>? = null

    override fun fromJson(reader: JsonReader): CoreApiReturnRefundAlternativePrices {
        // Starts with all bits set; only bit 3, for unitPrice, is ever cleared.
        var mask0 = -1
        var totalRequested: Double? = null
        var totalApproved: Double? = null
        var totalByStatus: Double? = null
        var unitPrice: Double? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> totalRequested = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("totalRequested", "totalRequested", reader)
                1 -> totalApproved = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("totalApproved", "totalApproved", reader)
                2 -> totalByStatus = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("totalByStatus", "totalByStatus", reader)
                3 -> {
                    unitPrice = unitPriceAdapter.fromJson(reader)
                    // Clears bit 3 (value 8), leaving -9. An explicit null counts as present here,
                    // just like a number.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                        "currency", reader)
            }
        }
        reader.endObject()
        // Every defaulted property was present: call the primary constructor directly.
        if (mask0 == 0xfffffff7.toInt()) {
            // Reached only when unitPrice appeared. A missing required key throws here after the
            // whole object has been consumed.
            return CoreApiReturnRefundAlternativePrices(
                    totalRequested = totalRequested ?: throw
                    Util.missingProperty("totalRequested", "totalRequested", reader),
                    totalApproved = totalApproved ?: throw
                    Util.missingProperty("totalApproved", "totalApproved", reader),
                    totalByStatus = totalByStatus ?: throw
                    Util.missingProperty("totalByStatus", "totalByStatus", reader),
                    unitPrice = unitPrice,
                    currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
                    )
        } else {
            // Some defaulted property was absent: use the synthetic defaults constructor with the mask.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CoreApiReturnRefundAlternativePrices> =
                    constructorRef ?: CoreApiReturnRefundAlternativePrices::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the constructor looked up by the preceding line, whose signature is three
                // primitive doubles, a boxed Double, a String, an int mask and the marker class.
                constructorRef = it }
            // Example:
            // {"totalRequested":10.0,"totalApproved":8.0,"totalByStatus":8.0,"currency":"EUR"}
            // leaves mask0 at -1. Bit 3 stays set, so the constructor applies unitPrice's default
            // of null. The final null fills the marker slot.
            return localConstructor.newInstance(
                    totalRequested ?: throw Util.missingProperty("totalRequested",
                            "totalRequested", reader),
                    totalApproved ?: throw Util.missingProperty("totalApproved", "totalApproved",
                            reader),
                    totalByStatus ?: throw Util.missingProperty("totalByStatus", "totalByStatus",
                            reader),
                    unitPrice,
                    currency ?: throw Util.missingProperty("currency", "currency", reader),
                    mask0,
                    null)
        }
    }

    /**
     * Throws for a null object instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CoreApiReturnRefundAlternativePrices?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("totalRequested")
        doubleAdapter.toJson(writer, value_.totalRequested)
        writer.name("totalApproved")
        doubleAdapter.toJson(writer, value_.totalApproved)
        writer.name("totalByStatus")
        doubleAdapter.toJson(writer, value_.totalByStatus)
        // unitPrice may be null; the writer's serializeNulls setting decides whether the name is
        // kept with null or dropped.
        writer.name("unitPrice")
        unitPriceAdapter.toJson(writer, value_.unitPrice)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    /**
     * The capacity 58 is 21 characters for GeneratedJsonAdapter( plus 36 for the class name plus 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("CoreApiReturnRefundAlternativePrices")
                    .append(')')
        }
}
