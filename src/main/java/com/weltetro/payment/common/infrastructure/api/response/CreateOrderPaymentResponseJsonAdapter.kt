/*
 * Reads and writes CreateOrderPaymentResponse as a JSON object with keys status, redirectUrl,
 * continueUrl and failUrl. The nested status object is handed to whatever adapter Moshi supplies
 * for CreateOrderPaymentStatusResponse, and the three URLs share one nullable String adapter.
 * Status is required: a JSON null throws inside the read loop, and a missing key throws after
 * endObject. Unknown keys are skipped, so extra fields in the response do not stop parsing.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

internal class CreateOrderPaymentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateOrderPaymentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status",
        "redirectUrl", "continueUrl", "failUrl")

    /**
     * Any exception raised while parsing the nested status object propagates out of fromJson
     * unchanged.
     */
    private val statusAdapter:
        JsonAdapter<CreateOrderPaymentStatusResponse> = moshi.adapter(CreateOrderPaymentStatusResponse::class.java,
        emptySet(), "status")

    /**
     * A single nullable adapter serves all three URL keys; a JSON null or a missing key leaves
     * that URL null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "redirectUrl")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CreateOrderPaymentResponse").append(')') }

    override fun fromJson(reader: JsonReader): CreateOrderPaymentResponse {
        var status: CreateOrderPaymentStatusResponse? = null
        var redirectUrl: String? = null
        var continueUrl: String? = null
        var failUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = statusAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("status",
                        "status", reader)
                }
                // If a URL key repeats, the last value read wins.
                1 -> redirectUrl = stringAdapter.fromJson(reader)
                2 -> continueUrl = stringAdapter.fromJson(reader)
                3 -> failUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Status needs the missing-key check here because the loop catches only an explicit null
        // and never notices a key that is absent.
        return CreateOrderPaymentResponse(
            status = status ?: throw JsonUtil.missingProperty("status", "status", reader),
            redirectUrl = redirectUrl,
            continueUrl = continueUrl,
            failUrl = failUrl,
        )
    }

    override fun toJson(writer_: JsonWriter, value_: CreateOrderPaymentResponse?) {
        // A null value is rejected; callers that may pass null need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer_.beginObject()
        writer_.name("status")
        statusAdapter.toJson(writer_, value_.status)
        writer_.name("redirectUrl")
        stringAdapter.toJson(writer_, value_.redirectUrl)
        writer_.name("continueUrl")
        stringAdapter.toJson(writer_, value_.continueUrl)
        writer_.name("failUrl")
        stringAdapter.toJson(writer_, value_.failUrl)
        writer_.endObject()
    }
}
