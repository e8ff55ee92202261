/*
 * Converts CreateOrderPaymentStatusResponse to and from a JSON object whose only recognised key is
 * statusCode, a required string. fromJson skips every other key, rejects an explicit null inside
 * the loop, and rejects a missing statusCode after the object closes. toJson writes only
 * statusCode.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

internal class CreateOrderPaymentStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateOrderPaymentStatusResponse>() {
    /**
     * With a single name, selectName returns 0 for statusCode and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "statusCode")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("CreateOrderPaymentStatusResponse").append(')') }

    override fun fromJson(reader: JsonReader): CreateOrderPaymentStatusResponse {
        var statusCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If statusCode repeats, the last non-null value is kept; a null at any
                    // occurrence throws at once.
                    statusCode = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("statusCode",
                        "statusCode", reader)
                }
                -1 -> {
                    // Both the name and its value must be skipped, or the reader would be left in
                    // the middle of an unknown entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point with statusCode still null means the key never appeared at all.
        return CreateOrderPaymentStatusResponse(
            statusCode = statusCode ?: throw JsonUtil.missingProperty("statusCode",
                    "statusCode", reader),
        )
    }

    override fun toJson(writer_: JsonWriter, value_: CreateOrderPaymentStatusResponse?) {
        // A null value is not written as JSON null; it throws unless the adapter is wrapped with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer_.beginObject()
        writer_.name("statusCode")
        stringAdapter.toJson(writer_, value_.statusCode)
        writer_.endObject()
    }
}
