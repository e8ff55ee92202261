/*
 * Converts AlternativePricesResponse to and from JSON with Moshi. fromJson reads keys in any order
 * into local variables and uses a bit mask to record which of the five optional price keys
 * appeared. It then builds the object in one of two ways. If all five optional keys appeared, it
 * calls the plain constructor. Otherwise it calls Kotlin's defaults constructor, looked up by
 * reflection and cached in constructorRef. toJson writes all seven properties in one fixed order.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class AlternativePricesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlternativePricesResponse>() {
    /**
     * selectName returns the position of the matched name in this list, and that position picks
     * the branch of the when in fromJson. Reordering these names would send values to the wrong
     * fields. A key not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "finalPrice", "unitRegularPrice", "unitFinalPrice", "regularPrice", "mobileFinalPrice", "mobileRegularPrice")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "finalPrice")
    /**
     * Uses the boxed Double type so this adapter can hand back null for the optional price fields.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "unitRegularPrice")

    /**
     * Caches the reflective constructor lookup across decodes. Two first calls running at once may
     * each look it up, and each just stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AlternativePricesResponse>? = null
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("AlternativePricesResponse").append(')')
    }

    /**
     * A JSON null for a required key throws at once. A required key that never appears throws only
     * after the object closes. Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AlternativePricesResponse {
        var currency: String? = null
        var finalPrice: Double? = null
        var unitRegularPrice: Double? = null
        var unitFinalPrice: Double? = null
        var regularPrice: Double? = null
        var mobileFinalPrice: Double? = null
        var mobileRegularPrice: Double? = null
        // Starts with every bit set. Each optional key that is read clears its own bit, from
        // unitRegularPrice at bit 2 (4) to mobileRegularPrice at bit 6 (64). A bit still set at
        // the end tells the defaults constructor to use that parameter's default. An explicit JSON
        // null still clears the bit and passes null.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                        "currency", reader)
                }
                1 -> {
                    finalPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finalPrice",
                        "finalPrice", reader)
                }
                2 -> {
                    unitRegularPrice = nullableDoubleAdapter.fromJson(reader)

                    // $mask = $mask and 0x00000004.inv()
                    mask = mask and 4.inv()
                }
                3 -> {
                    unitFinalPrice = nullableDoubleAdapter.fromJson(reader)

                    // $mask = $mask and 0x00000008.inv()
                    mask = mask and 8.inv()
                }
                4 -> {
                    regularPrice = nullableDoubleAdapter.fromJson(reader)

                    // $mask = $mask and 0x00000010.inv()
                    mask = mask and 16.inv()
                }
                5 -> {
                    mobileFinalPrice = nullableDoubleAdapter.fromJson(reader)

                    // $mask = $mask and 0x00000020.inv()
                    mask = mask and 32.inv()
                }
                6 -> {
                    mobileRegularPrice = nullableDoubleAdapter.fromJson(reader)

                    // $mask = $mask and 0x00000040.inv()
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff83 is -1 with the bits 0x7C cleared, which means all five optional keys were
        // read. Example: if only regularPrice appeared, mask is -1 and 16.inv(), which is
        // 0xffffffef. The reflective branch then runs, and the other four optional fields take
        // their default of null.
        return if (mask == 0xffffff83.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AlternativePricesResponse(
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                finalPrice = finalPrice ?: throw Util.missingProperty("finalPrice", "finalPrice", reader),
                unitRegularPrice = unitRegularPrice,
                unitFinalPrice = unitFinalPrice,
                regularPrice = regularPrice,
                mobileFinalPrice = mobileFinalPrice,
                mobileRegularPrice = mobileRegularPrice
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AlternativePricesResponse> =
                this.constructorRef ?: AlternativePricesResponse::class.java.getDeclaredConstructor(
                    String::class.java, Double::class.javaPrimitiveType, Double::class.javaObjectType,
                        Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                        Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        // Keeps the constructor so later decodes skip getDeclaredConstructor. The
                        // parameter types above must match the data class constructor, followed by
                        // the int mask and the marker type, or the lookup fails.
                        this.constructorRef = it
                    }

            // mask supplies the default bits, and the trailing null fills the marker parameter.
            // Bits 0 and 1 stay set but change nothing, because currency and finalPrice have no
            // defaults.
            @Suppress("SpreadOperator")
            localConstructor.newInstance(
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                finalPrice ?: throw Util.missingProperty("finalPrice", "finalPrice", reader),
                unitRegularPrice,
                unitFinalPrice,
                regularPrice,
                mobileFinalPrice,
                mobileRegularPrice,
                mask,
                null
            )
        }
    }

    /**
     * Writes each property, nullable ones included, in the same order as options. A null argument
     * throws instead of writing anything.
     */
    override fun toJson(writer: JsonWriter, value_: AlternativePricesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("finalPrice")
        doubleAdapter.toJson(writer, value_.finalPrice)
        writer.name("unitRegularPrice")
        nullableDoubleAdapter.toJson(writer, value_.unitRegularPrice)
        writer.name("unitFinalPrice")
        nullableDoubleAdapter.toJson(writer, value_.unitFinalPrice)
        writer.name("regularPrice")
        nullableDoubleAdapter.toJson(writer, value_.regularPrice)
        writer.name("mobileFinalPrice")
        nullableDoubleAdapter.toJson(writer, value_.mobileFinalPrice)
        writer.name("mobileRegularPrice")
        nullableDoubleAdapter.toJson(writer, value_.mobileRegularPrice)
        writer.endObject()
    }
}
