/*
 * Maps LppNewPayUPaymentDataRequest to and from a JSON object with keys type, value and
 * authorizationCode. Required keys use a non-null String adapter, and authorizationCode uses a
 * nullable one; both come from the same Moshi instance. fromJson fills local variables, skips
 * unknown keys, and checks the required fields twice: an explicit null fails inside the loop, and
 * a missing key fails after the object closes.
 */
package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

internal class LppNewPayUPaymentDataRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<LppNewPayUPaymentDataRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "value", "authorizationCode")

    /**
     * The type is non-null, but the adapter Moshi returns for String still yields null on a JSON
     * null, which is why each read is followed by a throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "authorizationCode")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("LppNewPayUPaymentDataRequest").append(')') }

    override fun fromJson(reader: JsonReader): LppNewPayUPaymentDataRequest {
        var type: String? = null
        var value: String? = null
        var authorizationCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one.
                    type = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("type",
                        "type", reader)
                }
                1 -> {
                    // The error reports "value__" as the property name and "value" as the JSON
                    // name.
                    value = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("value__",
                        "value", reader)
                }
                // An absent key and a JSON null both leave authorizationCode null, so the result
                // cannot tell the two apart.
                2 -> authorizationCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty is reached only when a key never appeared, since an explicit null has
        // already thrown inside the loop.
        return LppNewPayUPaymentDataRequest(
            type = type ?: throw JsonUtil.missingProperty("type", "type",
                    reader),
            value = value ?: throw JsonUtil.missingProperty("value__", "value",
                    reader),
            authorizationCode = authorizationCode,
        )
    }

    override fun toJson(writer_: JsonWriter, value_: LppNewPayUPaymentDataRequest?) {
        // Writing a null value throws; the adapter must be wrapped with nullSafe to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer_.beginObject()
        writer_.name("type")
        stringAdapter.toJson(writer_, value_.type)
        writer_.name("value")
        stringAdapter.toJson(writer_, value_.value)
        writer_.name("authorizationCode")
        nullableStringAdapter.toJson(writer_, value_.authorizationCode)
        writer_.endObject()
    }
}
