/*
 * Converts CoreApiAlternativePrices to and from JSON, where currency and finalPrice are required
 * and five other prices are nullable Doubles that may be absent. While reading, each optional key
 * that appears clears its own bit in an int mask. If all five appeared, the primary constructor is
 * called; otherwise a reflectively found Kotlin defaults constructor takes the mask and fills the
 * unseen fields with their declared defaults. Writing emits all seven keys in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as AdapterUtil
import java.lang.reflect.Constructor

class CoreApiAlternativePricesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiAlternativePrices>() {
    /**
     * Positions 2 to 6 map to mask bits 4, 8, 16, 32 and 64, so reordering these names means
     * changing those bits in fromJson too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "finalPrice", "unitRegularPrice", "unitFinalPrice", "regularPrice", "mobileFinalPrice", "mobileRegularPrice")
    private val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    private val finalPriceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "finalPrice")
    /**
     * One nullable adapter serves all five optional prices, so an explicit JSON null is stored as
     * null rather than rejected.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "unitRegularPrice")

    @Volatile
    private var cachedConstructor: Constructor<CoreApiAlternativePrices>? = null

    override fun fromJson(reader: JsonReader): CoreApiAlternativePrices {
        // Starts with every bit set, and each optional key clears its bit even when its value is
        // null. Clearing all five (4+8+16+32+64 = 124) leaves -1 - 124 = -125.
        var mask = -1
        var currency: String? = null
        var finalPrice: Double? = null
        var unitRegularPrice: Double? = null
        var unitFinalPrice: Double? = null
        var regularPrice: Double? = null
        var mobileFinalPrice: Double? = null
        var mobileRegularPrice: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> reader.skipName().also { reader.skipValue() }
                0 -> currency = this.currencyAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("currency", "currency", reader)
                1 -> finalPrice = this.finalPriceAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("finalPrice", "finalPrice", reader)
                2 -> { unitRegularPrice = this.nullableDoubleAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { unitFinalPrice = this.nullableDoubleAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { regularPrice = this.nullableDoubleAdapter.fromJson(reader); mask = mask and 16.inv() }
                5 -> { mobileFinalPrice = this.nullableDoubleAdapter.fromJson(reader); mask = mask and 32.inv() }
                6 -> { mobileRegularPrice = this.nullableDoubleAdapter.fromJson(reader); mask = mask and 64.inv() }
            }
        }
        reader.endObject()

        // All optional fields present: call the primary constructor directly
        if (mask == -125) {
            if (currency == null) throw AdapterUtil.missingProperty("currency", "currency", reader)
            if (finalPrice == null) throw AdapterUtil.missingProperty("finalPrice", "finalPrice", reader)
            return CoreApiAlternativePrices(currency, finalPrice, unitRegularPrice, unitFinalPrice, regularPrice, mobileFinalPrice, mobileRegularPrice)
        }

        // Otherwise use the synthetic defaults constructor with the presence mask
        var ctor = this.cachedConstructor
        // With only unitRegularPrice and regularPrice present, the mask is -1 & ~4 & ~16 = -21, so
        // bits 8, 32 and 64 stay set and those three fields take their defaults.
        if (ctor == null) {
            // The parameters are the seven properties, then the int mask and the marker type that
            // Kotlin adds to its defaults constructor; the trailing null passed below fills the
            // marker slot.
            ctor = CoreApiAlternativePrices::class.java.getDeclaredConstructor(
                String::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.cachedConstructor = ctor
        }

        // A missing currency or finalPrice is reported before reflection runs, because the
        // arguments are evaluated before newInstance is invoked.
        return ctor.newInstance(currency ?: throw AdapterUtil.missingProperty("currency", "currency", reader), finalPrice ?: throw AdapterUtil.missingProperty("finalPrice", "finalPrice", reader), unitRegularPrice, unitFinalPrice, regularPrice, mobileFinalPrice, mobileRegularPrice, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CoreApiAlternativePrices?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("currency").also { this.currencyAdapter.toJson(writer, value.currency) }
        writer.name("finalPrice").also { this.finalPriceAdapter.toJson(writer, value.finalPrice) }
        // Whether a null value keeps its key in the output depends on the writer's serializeNulls
        // setting.
        writer.name("unitRegularPrice").also { this.nullableDoubleAdapter.toJson(writer, value.unitRegularPrice) }
        writer.name("unitFinalPrice").also { this.nullableDoubleAdapter.toJson(writer, value.unitFinalPrice) }
        writer.name("regularPrice").also { this.nullableDoubleAdapter.toJson(writer, value.regularPrice) }
        writer.name("mobileFinalPrice").also { this.nullableDoubleAdapter.toJson(writer, value.mobileFinalPrice) }
        writer.name("mobileRegularPrice").also { this.nullableDoubleAdapter.toJson(writer, value.mobileRegularPrice) }
        writer.endObject()
    }

    override fun toString(): String = buildString { append("GeneratedJsonAdapter(").append("CoreApiAlternativePrices").append(')') }
}
