/*
 * Converts AlternativePricesResponse to and from JSON, where currency and finalPrice are required
 * and the five other prices are optional. fromJson collects values into nullable locals and
 * records in a bitmask which optional keys appeared. When every optional key appeared, it calls
 * the primary constructor directly. Otherwise it calls the Kotlin default-argument constructor
 * through reflection and passes the mask, so absent parameters take their declared defaults.
 * toJson writes all seven keys in declaration order.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AlternativePricesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlternativePricesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currency",
        "finalPrice",
        "unitRegularPrice",
        "unitFinalPrice",
        "regularPrice",
        "mobileFinalPrice",
        "mobileRegularPrice",
    )

    private val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

    private val finalPriceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "finalPrice")

    /**
     * A single nullable Double adapter is shared by all five optional prices; unlike
     * finalPriceAdapter, it returns null for a JSON null instead of failing.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "unitRegularPrice")

    @Volatile
    private var constructorRef: Constructor<AlternativePricesResponse>? = null

    override fun fromJson(reader: JsonReader): AlternativePricesResponse {
        var currency: String? = null
        var finalPrice: Double? = null
        var unitRegularPrice: Double? = null
        var unitFinalPrice: Double? = null
        var regularPrice: Double? = null
        var mobileFinalPrice: Double? = null
        var mobileRegularPrice: Double? = null
        // Starts with every bit set (-1). Bit n stands for constructor parameter n, and a set bit
        // tells the default-argument constructor to use that parameter's default. Only bits 2 to
        // 6, the optional prices, are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency",
                    "currency",
                    reader
                )
                1 -> finalPrice = finalPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "finalPrice",
                    "finalPrice",
                    reader
                )
                2 -> {
                    unitRegularPrice = doubleAdapter.fromJson(reader)
                    // Clearing bit 2 marks unitRegularPrice as supplied even when its JSON value
                    // is null, so that null is passed on instead of the default.
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    unitFinalPrice = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    regularPrice = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    mobileFinalPrice = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    mobileRegularPrice = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties were present, so no defaults are needed
        return if (mask0 == 0xffffff83.toInt()) {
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
            // The parameter types match the default-argument constructor: the seven property
            // types, then the Int mask, then the marker class. The lookup runs only while
            // constructorRef is still null.
            val localConstructor: Constructor<AlternativePricesResponse> = this.constructorRef ?: AlternativePricesResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The required values are checked while the arguments are evaluated, so a missing
            // currency or finalPrice throws before the reflective call; the trailing null fills
            // the marker parameter.
            localConstructor.newInstance(
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                finalPrice ?: throw Util.missingProperty("finalPrice", "finalPrice", reader),
                unitRegularPrice,
                unitFinalPrice,
                regularPrice,
                mobileFinalPrice,
                mobileRegularPrice,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AlternativePricesResponse?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("finalPrice")
        finalPriceAdapter.toJson(writer, value.finalPrice)
        // Null optional prices still go through doubleAdapter; whether the key appears with a null
        // value depends on the writer's serializeNulls setting.
        writer.name("unitRegularPrice")
        doubleAdapter.toJson(writer, value.unitRegularPrice)
        writer.name("unitFinalPrice")
        doubleAdapter.toJson(writer, value.unitFinalPrice)
        writer.name("regularPrice")
        doubleAdapter.toJson(writer, value.regularPrice)
        writer.name("mobileFinalPrice")
        doubleAdapter.toJson(writer, value.mobileFinalPrice)
        writer.name("mobileRegularPrice")
        doubleAdapter.toJson(writer, value.mobileRegularPrice)
        writer.endObject()
    }

    /**
     * 47 = a 21-character prefix + the 25-character class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AlternativePricesResponse").append(')')
    }
}
