/*
 * Turns a JSON object into an AlternativePricesResponse and back, keyed by the eight property
 * names. fromJson reads keys in any order into local variables. It also records in mask0 which of
 * the five defaulted properties appeared, then picks the plain constructor or a reflective one
 * that applies the defaults. The looked-up constructor is cached in a field shared by later calls.
 * toJson writes all eight properties in a fixed order.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as PaymentType

class AlternativePricesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AlternativePricesResponse>() {
    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "finalPrice",
            "promoPrice", "unitRegularPrice", "unitFinalPrice", "regularPrice", "mobileFinalPrice",
            "mobileRegularPrice")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::
        class.java, emptySet(), "currency")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::
        class.java, emptySet(), "finalPrice")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "promoPrice")
    /**
     * Filled on first use by the reflective path and reused afterwards. Two threads may both look
     * it up, and either result is then stored.
     */
    @Volatile
    private var logicWebDisplayConstructor: Constructor<AlternativePricesResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "AlternativePricesResponse" + ")"

    /**
     * A key that appears twice overwrites the earlier value. An explicit JSON null for currency or
     * finalPrice throws at once, while an absent one throws only after the object is closed.
     */
    override fun fromJson(reader: JsonReader): AlternativePricesResponse {
        var result: AlternativePricesResponse
        var currency: String? = null
        var finalPrice: Double? = null
        var promoPrice: Double? = null
        var unitRegularPrice: Double? = null
        var unitFinalPrice: Double? = null
        var regularPrice: Double? = null
        var mobileFinalPrice: Double? = null
        var mobileRegularPrice: Double? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any name not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are consumed whole, so extra server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> currency = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("currency",
                        "currency", reader)
                1 -> finalPrice = doubleAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("finalPrice",
                        "finalPrice", reader)
                // promoPrice has no default value, so it takes no mask bit: when absent it stays
                // null and is passed as null.
                2 -> promoPrice = nullableDoubleAdapter.fromJson(reader)
                3 -> {
                    unitRegularPrice = nullableDoubleAdapter.fromJson(reader)
                    // Each defaulted property clears the bit matching its constructor position,
                    // here bit 3, for index 3. The other branches clear bits 4 to 7.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    unitFinalPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    regularPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    mobileFinalPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    mobileRegularPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()

        // All defaulted parameters were present, so the primary constructor can be used.
        return if (mask0 == 0xffffff07.toInt()) {
            // With all five defaulted keys present, bits 3 to 7 are cleared from -1, which leaves
            // 0xffffff07. Any other value means at least one default must be applied.
            @Suppress("UNCHECKED_CAST")
            result = AlternativePricesResponse(
                    currency ?: throw PaymentType.missingProperty("currency", "currency", reader),
                    finalPrice ?: throw PaymentType.missingProperty("finalPrice", "finalPrice", reader),
                    promoPrice,
                    unitRegularPrice,
                    unitFinalPrice,
                    regularPrice,
                    mobileFinalPrice,
                    mobileRegularPrice
            )
            result
        } else {
            // Looks up the constructor that takes the eight properties plus an Int mask and a
            // marker parameter. It fills in the default for each parameter whose mask bit is still
            // set.
            val constructor = logicWebDisplayConstructor ?: AlternativePricesResponse::class
                    .java.getDeclaredConstructor(
                            String::class.java, Double::class.javaPrimitiveType,
                            Double::class.javaObjectType, Double::class.javaObjectType,
                            Double::class.javaObjectType, Double::class.javaObjectType, Double
                    ::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
                            PaymentType.DEFAULT_CONSTRUCTOR_MARKER).also { this.logicWebDisplayConstructor = it }
            // Required fields are still checked here. The mask is passed unchanged and the marker
            // argument is null.
            result = constructor.newInstance(currency ?: throw PaymentType.missingProperty("currency",
                    "currency", reader), finalPrice ?: throw PaymentType.missingProperty("finalPrice",
                    "finalPrice", reader), promoPrice, unitRegularPrice, unitFinalPrice, regularPrice,
                    mobileFinalPrice, mobileRegularPrice, mask0, null)
            result
        }
    }

    /**
     * Null-valued optional prices are handed to nullableDoubleAdapter like any other value, so
     * each of the eight names is always written.
     */
    override fun toJson(writer: JsonWriter, value: AlternativePricesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                " values.")
        } else {
            writer.beginObject()
            writer.name("currency")
            stringAdapter.toJson(writer, value.currency)
            writer.name("finalPrice")
            doubleAdapter.toJson(writer, value.finalPrice)
            writer.name("promoPrice")
            nullableDoubleAdapter.toJson(writer, value.promoPrice)
            writer.name("unitRegularPrice")
            nullableDoubleAdapter.toJson(writer, value.unitRegularPrice)
            writer.name("unitFinalPrice")
            nullableDoubleAdapter.toJson(writer, value.unitFinalPrice)
            writer.name("regularPrice")
            nullableDoubleAdapter.toJson(writer, value.regularPrice)
            writer.name("mobileFinalPrice")
            nullableDoubleAdapter.toJson(writer, value.mobileFinalPrice)
            writer.name("mobileRegularPrice")
            nullableDoubleAdapter.toJson(writer, value.mobileRegularPrice)
            writer.endObject()
        }
    }
}
