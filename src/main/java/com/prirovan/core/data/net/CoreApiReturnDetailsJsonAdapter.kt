/*
 * Converts CoreApiReturnDetails to and from JSON objects with Moshi, delegating each property to
 * an adapter looked up once from the Moshi instance at construction. Reading collects each
 * recognised key into a local nullable variable and checks the required ones once the object ends.
 * It then builds the instance directly, or through the Kotlin synthetic defaults constructor,
 * found by reflection and cached, when availableOptions was absent. Writing emits all fifteen keys
 * in declaration order, and returnMethodDetails travels under the name "return" in both
 * directions.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime

class CoreApiReturnDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreApiReturnDetails>() {
    /**
     * Key order fixes the indices that selectName returns below, so index 8 is the JSON key
     * "return" for returnMethodDetails; adding or reordering a key means renumbering every branch
     * of the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rmaNumber", "orderNumber",
            "status", "refundMethod", "refundMethodLogo", "rmaType", "returnMethod", "return",
            "createdAt", "refund", "courier", "payment", "items", "availableOptions")

    /**
     * The last argument only labels the lookup for error messages; it does not tie the adapter to
     * that one property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * One adapter serves every non-null String property; the non-null guarantee comes from the
     * null checks in fromJson, not from the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "rmaNumber")

    /**
     * Same lookup as stringAdapter but typed nullable, so a JSON null for refundMethodLogo is kept
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "refundMethodLogo")

    private val returnMethodDetailsAdapter: JsonAdapter<CoreApiReturnMethod> =
        moshi.adapter(CoreApiReturnMethod::class.java, emptySet(), "returnMethodDetails")

    /**
     * Moshi has no built-in adapter for LocalDateTime, so the Moshi passed in must have one
     * registered or constructing this adapter fails.
     */
    private val createdAtAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

    private val refundAdapter: JsonAdapter<CoreApiReturnRefund> =
        moshi.adapter(CoreApiReturnRefund::class.java, emptySet(), "refund")

    /**
     * Typed nullable to match the optional courier property; fromJson applies no null check to its
     * result.
     */
    private val courierAdapter: JsonAdapter<CoreApiReturnCourierInfo?> =
        moshi.adapter(CoreApiReturnCourierInfo::class.java, emptySet(), "courier")

    private val paymentAdapter: JsonAdapter<CoreApiReturnPaymentInfo> =
        moshi.adapter(CoreApiReturnPaymentInfo::class.java, emptySet(), "payment")

    /**
     * Types.newParameterizedType keeps the element type, so each list entry is read through the
     * CoreApiReturnProduct adapter rather than as a raw map.
     */
    private val itemsAdapter: JsonAdapter<List<CoreApiReturnProduct>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                CoreApiReturnProduct::class.java), emptySet(), "items")

    private val availableOptionsAdapter: JsonAdapter<List<CoreApiReturnAction>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                CoreApiReturnAction::class.java), emptySet(), "availableOptions")

    /**
     * Filled on the first read that lacks availableOptions; volatile so a constructor stored by
     * one thread is seen by others, which then skip the reflective lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<CoreApiReturnDetails>? = null

    /**
     * A null local means the key was absent, because a key whose JSON value is null fails at once
     * through unexpectedNull, except refundMethodLogo and courier. A repeated key simply
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): CoreApiReturnDetails {
        var id: Int? = null
        var rmaNumber: String? = null
        var orderNumber: String? = null
        var status: String? = null
        var refundMethod: String? = null
        var refundMethodLogo: String? = null
        var rmaType: String? = null
        var returnMethod: String? = null
        var returnMethodDetails: CoreApiReturnMethod? = null
        var createdAt: LocalDateTime? = null
        var refund: CoreApiReturnRefund? = null
        var courier: CoreApiReturnCourierInfo? = null
        var payment: CoreApiReturnPaymentInfo? = null
        var items: List<CoreApiReturnProduct>? = null
        var availableOptions: List<CoreApiReturnAction>? = null
        // Mask for the synthetic constructor, where a set bit asks for that parameter's default.
        // All bits start set, but only bit 14, the position of availableOptions, has any effect,
        // since it is the only parameter with a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for any name not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // unexpectedNull covers a key present with a JSON null; a key that never
                    // appears is reported later by missingProperty.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    rmaNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rmaNumber", "rmaNumber", reader)
                }
                2 -> {
                    orderNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "orderNumber", "orderNumber", reader)
                }
                3 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                }
                4 -> {
                    refundMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "refundMethod", "refundMethod", reader)
                }
                // An explicit null and an absent key both leave null here, so no check is needed.
                5 -> refundMethodLogo = nullableStringAdapter.fromJson(reader)
                6 -> {
                    rmaType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rmaType",
                            "rmaType", reader)
                }
                7 -> {
                    returnMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "returnMethod", "returnMethod", reader)
                }
                8 -> {
                    returnMethodDetails = returnMethodDetailsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("returnMethodDetails", "return", reader)
                }
                9 -> {
                    createdAt = createdAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createdAt", "createdAt", reader)
                }
                10 -> {
                    refund = refundAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refund",
                            "refund", reader)
                }
                11 -> courier = courierAdapter.fromJson(reader)
                12 -> {
                    payment = paymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "payment", "payment", reader)
                }
                13 -> {
                    items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                            "items", reader)
                }
                14 -> {
                    availableOptions = availableOptionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("availableOptions", "availableOptions", reader)
                    // 0xFFFFBFFF clears bit 14 (0x4000), recording that availableOptions was
                    // supplied so its default must not be used.
                    mask0 = 0xFFFFBFFF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // an unknown key does not disturb reading the keys after it.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before required properties are checked, so a missing key
        // is reported only after the whole object has been read.
        reader.endObject()
        // This value is reached only through branch 14, the only place mask0 changes, so
        // availableOptions is then non-null and the cast below cannot fail.
        if (mask0 == 0xFFFFBFFF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CoreApiReturnDetails(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                rmaNumber = rmaNumber ?: throw Util.missingProperty("rmaNumber", "rmaNumber",
                    reader),
                orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber",
                    "orderNumber", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                refundMethod = refundMethod ?: throw Util.missingProperty("refundMethod",
                    "refundMethod", reader),
                refundMethodLogo = refundMethodLogo,
                rmaType = rmaType ?: throw Util.missingProperty("rmaType", "rmaType", reader),
                returnMethod = returnMethod ?: throw Util.missingProperty("returnMethod",
                    "returnMethod", reader),
                returnMethodDetails = returnMethodDetails ?: throw
                        Util.missingProperty("returnMethodDetails", "return", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt",
                    reader),
                refund = refund ?: throw Util.missingProperty("refund", "refund", reader),
                courier = courier,
                payment = payment ?: throw Util.missingProperty("payment", "payment", reader),
                items = items ?: throw Util.missingProperty("items", "items", reader),
                availableOptions = availableOptions as List<CoreApiReturnAction>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = cachedConstructor ?: CoreApiReturnDetails::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                CoreApiReturnMethod::class.java,
                LocalDateTime::class.java,
                CoreApiReturnRefund::class.java,
                CoreApiReturnCourierInfo::class.java,
                CoreApiReturnPaymentInfo::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
            // The parameter types above must match the data class constructor order exactly,
            // followed by the Int mask and the marker; reordering fields in CoreApiReturnDetails
            // makes getDeclaredConstructor throw NoSuchMethodException. Here mask0 is still -1, so
            // bit 14 is set and the null availableOptions is replaced by emptyList().
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                rmaNumber ?: throw Util.missingProperty("rmaNumber", "rmaNumber", reader),
                orderNumber ?: throw Util.missingProperty("orderNumber", "orderNumber", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                refundMethod ?: throw Util.missingProperty("refundMethod", "refundMethod", reader),
                refundMethodLogo,
                rmaType ?: throw Util.missingProperty("rmaType", "rmaType", reader),
                returnMethod ?: throw Util.missingProperty("returnMethod", "returnMethod", reader),
                returnMethodDetails ?: throw Util.missingProperty("returnMethodDetails", "return",
                    reader),
                createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                refund ?: throw Util.missingProperty("refund", "refund", reader),
                courier,
                payment ?: throw Util.missingProperty("payment", "payment", reader),
                items ?: throw Util.missingProperty("items", "items", reader),
                availableOptions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CoreApiReturnDetails?) {
        // A null value is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() is how null output is produced.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written under its own key, including null refundMethodLogo and courier,
        // whose pairs appear in the output only if the writer serializes nulls.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("rmaNumber")
        stringAdapter.toJson(writer, value.rmaNumber)
        writer.name("orderNumber")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("refundMethod")
        stringAdapter.toJson(writer, value.refundMethod)
        writer.name("refundMethodLogo")
        nullableStringAdapter.toJson(writer, value.refundMethodLogo)
        writer.name("rmaType")
        stringAdapter.toJson(writer, value.rmaType)
        writer.name("returnMethod")
        stringAdapter.toJson(writer, value.returnMethod)
        // Written under "return" to match the name fromJson reads, so a written object reads back
        // to an equal value.
        writer.name("return")
        returnMethodDetailsAdapter.toJson(writer, value.returnMethodDetails)
        writer.name("createdAt")
        createdAtAdapter.toJson(writer, value.createdAt)
        writer.name("refund")
        refundAdapter.toJson(writer, value.refund)
        writer.name("courier")
        courierAdapter.toJson(writer, value.courier)
        writer.name("payment")
        paymentAdapter.toJson(writer, value.payment)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("availableOptions")
        availableOptionsAdapter.toJson(writer, value.availableOptions)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 20
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CoreApiReturnDetails").append(')')
    }
}
