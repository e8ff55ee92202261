/*
 * Converts CoreApiPaymentMethod to and from JSON, reading the JSON key method into the provider
 * property. fromJson collects values into locals. The bit mask mask0 tracks which of the three
 * parameters with defaults (logo, minAmount, maxAmount) were present. When all three were seen,
 * fromJson calls the primary constructor; otherwise it calls the synthetic defaults constructor
 * through reflection and caches that Constructor in constructorRef across calls. toJson writes all
 * seven keys in declaration order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CoreApiPaymentMethodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiPaymentMethod>() {
    /**
     * The positions in this table match the constructor parameter positions, which is why branch n
     * clears bit n of mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("method", "title", "logo",
            "disabled", "disabledReason", "minAmount", "maxAmount")

    /**
     * Nullable String adapter reused for provider, logo and disabledReason; minAmountAdapter
     * likewise serves maxAmount.
     */
    private val providerAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "provider")

    private val titleAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val disabledAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "disabled")

    private val minAmountAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.java, emptySet(), "minAmount")

    @Volatile
    private var constructorRef: Constructor<CoreApiPaymentMethod>? = null

    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("CoreApiPaymentMethod").append(')') }

    public override fun fromJson(reader: JsonReader): CoreApiPaymentMethod {
        var provider: String? = null
        var title: String? = null
        var logo: String? = null
        var disabled: Boolean? = null
        var disabledReason: String? = null
        var minAmount: Double? = null
        var maxAmount: Double? = null
        // mask0 starts as -1, with all bits set; a set bit at a parameter's index tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    provider = providerAdapter.fromJson(reader)
                }
                1 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    logo = providerAdapter.fromJson(reader)
                    // Bit 2 is cleared even when the JSON value is null, so an explicit null logo
                    // counts as given rather than defaulted.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    disabled = disabledAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("disabled", "disabled", reader)
                }
                4 -> {
                    disabledReason = providerAdapter.fromJson(reader)
                }
                5 -> {
                    minAmount = minAmountAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    maxAmount = minAmountAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF9B is -1 with bits 2, 5 and 6 cleared, which is the state after branches 2, 5
        // and 6 have all run. For example, if only logo arrived, mask0 is 0xFFFFFFFB, bits 5 and 6
        // stay set, and the else branch runs.
        if (mask0 == 0xFFFFFF9B.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CoreApiPaymentMethod(
                    provider = provider,
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    logo = logo,
                    disabled = disabled ?: throw Util.missingProperty("disabled", "disabled", reader),
                    disabledReason = disabledReason,
                    minAmount = minAmount,
                    maxAmount = maxAmount
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef ?:
                    CoreApiPaymentMethod::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // Arguments follow the parameter order, then mask0, then null for the marker
            // parameter; the required title and disabled are still checked here.
            return localConstructor.newInstance(
                provider,
                title ?: throw Util.missingProperty("title", "title", reader),
                logo,
                disabled ?: throw Util.missingProperty("disabled", "disabled", reader),
                disabledReason,
                minAmount,
                maxAmount,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: CoreApiPaymentMethod?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key method is written instead of provider, so the output can be read back by
        // fromJson.
        writer.name("method")
        providerAdapter.toJson(writer, value_.provider)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("logo")
        providerAdapter.toJson(writer, value_.logo)
        writer.name("disabled")
        disabledAdapter.toJson(writer, value_.disabled)
        writer.name("disabledReason")
        providerAdapter.toJson(writer, value_.disabledReason)
        writer.name("minAmount")
        minAmountAdapter.toJson(writer, value_.minAmount)
        writer.name("maxAmount")
        minAmountAdapter.toJson(writer, value_.maxAmount)
        writer.endObject()
    }
}
