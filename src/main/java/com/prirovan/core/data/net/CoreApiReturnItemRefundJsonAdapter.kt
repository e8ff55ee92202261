/*
 * Converts CoreApiReturnItemRefund to and from JSON objects with Moshi. fromJson reads keys in any
 * order into nullable locals, then throws if a required value is missing, and picks a constructor
 * based on whether alternativePrices was seen. toJson writes every property under its JSON name in
 * a fixed order. The nested adapters are fetched once from the Moshi instance when this adapter is
 * built, and the reflective constructor is looked up lazily and cached across calls.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class CoreApiReturnItemRefundJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiReturnItemRefund>() {
    /**
     * The position of each name here is what selectName returns, so indexes 0 to 5 must stay
     * aligned with the when branches in fromJson; reordering one without the other stores values
     * in the wrong property.
     */
    private val options = JsonReader.Options.of("totalRequested", "totalApproved",
            "totalByStatus", "unitPrice", "currency", "alternativePrices")

    /**
     * One primitive double adapter serves all four amounts; the third argument is the property
     * name Moshi reports if no adapter can be found.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(java.lang.Double.TYPE, emptySet(), "totalRequested")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    /**
     * Typed nullable because alternativePrices is optional; fromJson stores its result without a
     * null check.
     */
    private val itemRefundDetailsAdapter: JsonAdapter<CoreApiReturnRefundAlternativePrices?> =
            moshi.adapter(CoreApiReturnRefundAlternativePrices::class.java,
            emptySet(), "returnRefundAlternativePrices")

    @Volatile
    private var constructorRef: Constructor<CoreApiReturnItemRefund>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CoreApiReturnItemRefund {
        reader.beginObject()

        // Bit mask of constructor parameters that take their default value
        var mask0 = -1
        // Each local starts null, so after the loop null means the key never appeared; required
        // values are checked only after endObject, once the whole object has been consumed.
        var totalRequested: Double? = null
        var totalApproved: Double? = null
        var totalByStatus: Double? = null
        var unitPrice: Double? = null
        var currency: String? = null
        var itemRefundDetailsDTO: CoreApiReturnRefundAlternativePrices? = null

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key, which is
            // skipped together with its value so extra fields do not fail parsing; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required amount fails here with unexpectedNull instead of
                // waiting for the missing-property check below.
                0 -> totalRequested = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalRequested", "totalRequested",
                                reader)
                1 -> totalApproved = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalApproved", "totalApproved",
                                reader)
                2 -> totalByStatus = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalByStatus", "totalByStatus",
                                reader)
                3 -> unitPrice = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unitPrice", "unitPrice",
                                reader)
                4 -> currency = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currency", "currency",
                                reader)
                5 -> {
                    itemRefundDetailsDTO = itemRefundDetailsAdapter.fromJson(reader)
                    // Clears bit 5, the sixth constructor parameter, to record that its default
                    // must not be applied; a JSON null here still counts as present and yields
                    // null.
                    mask0 = mask0 and (1 shl 5).inv()
                }
            }
        }
        reader.endObject()

        // ~(1 shl 5) is -33, every bit set except bit 5, so equality means alternativePrices was
        // read and the plain constructor can take all values directly. Example: an object with
        // only the five required keys leaves mask0 at -1, skips this branch and reaches the
        // reflective constructor.
        if (mask0 == (1 shl 5).inv()) {
            return CoreApiReturnItemRefund(
                    totalRequested = totalRequested
                            ?: throw Util.missingProperty("totalRequested", "totalRequested",
                                    reader),
                    totalApproved = totalApproved
                            ?: throw Util.missingProperty("totalApproved", "totalApproved",
                                    reader),
                    totalByStatus = totalByStatus
                            ?: throw Util.missingProperty("totalByStatus", "totalByStatus",
                                    reader),
                    unitPrice = unitPrice
                            ?: throw Util.missingProperty("unitPrice", "unitPrice",
                                    reader),
                    currency = currency
                            ?: throw Util.missingProperty("currency", "currency",
                                    reader),
                    returnRefundAlternativePrices = itemRefundDetailsDTO)
        }

        // Absent optional values go through the synthetic constructor that fills in defaults
        val localConstructor: Constructor<CoreApiReturnItemRefund> = this.constructorRef
                ?: CoreApiReturnItemRefund::class.java.getDeclaredConstructor(
                        java.lang.Double.TYPE, java.lang.Double.TYPE, java.lang.Double.TYPE,
                        java.lang.Double.TYPE, String::class.java,
                        CoreApiReturnRefundAlternativePrices::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The synthetic constructor takes the six values, then mask0 and a null marker; each set
        // bit in mask0 requests that parameter's default, so with mask0 = -1 alternativePrices
        // becomes null. Required values are checked again here because this path bypasses the
        // branch above.
        return localConstructor.newInstance(
                totalRequested
                        ?: throw Util.missingProperty("totalRequested", "totalRequested",
                                reader),
                totalApproved
                        ?: throw Util.missingProperty("totalApproved", "totalApproved",
                                reader),
                totalByStatus
                        ?: throw Util.missingProperty("totalByStatus", "totalByStatus",
                                reader),
                unitPrice
                        ?: throw Util.missingProperty("unitPrice", "unitPrice",
                                reader),
                currency
                        ?: throw Util.missingProperty("currency", "currency",
                                reader),
                itemRefundDetailsDTO,
                mask0,
                null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CoreApiReturnItemRefund?) {
        // Top-level nulls are rejected; callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalRequested")
        doubleAdapter.toJson(writer, value_.totalRequested)
        writer.name("totalApproved")
        doubleAdapter.toJson(writer, value_.totalApproved)
        writer.name("totalByStatus")
        doubleAdapter.toJson(writer, value_.totalByStatus)
        writer.name("unitPrice")
        doubleAdapter.toJson(writer, value_.unitPrice)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        // Always written, even when the property is null, so the set of output keys is fixed; how
        // null is rendered is left to the nested adapter.
        writer.name("alternativePrices")
        itemRefundDetailsAdapter.toJson(writer, value_.returnRefundAlternativePrices)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CoreApiReturnItemRefund)"
    }
}
