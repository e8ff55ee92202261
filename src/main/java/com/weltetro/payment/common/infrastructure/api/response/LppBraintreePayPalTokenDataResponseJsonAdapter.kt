/*
 * Maps LppBraintreePayPalTokenDataResponse to and from a JSON object with two required string
 * keys, token and email, read and written through one String adapter. fromJson fills local
 * variables while skipping unknown keys. It throws on an explicit null inside the loop and on a
 * missing key after the object closes. toJson writes token and then email.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

internal class LppBraintreePayPalTokenDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LppBraintreePayPalTokenDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "email")

    /**
     * One adapter covers both fields; the name passed here is used only in the lookup, not to
     * limit which field the adapter serves.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "token")

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("LppBraintreePayPalTokenDataResponse").append(')') }

    override fun fromJson(reader: JsonReader): LppBraintreePayPalTokenDataResponse {
        var token: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for token fails immediately, even if a valid token appears later
                    // in the same object.
                    token = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("token",
                        "token", reader)
                }
                1 -> {
                    email = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("email",
                        "email", reader)
                }
                -1 -> {
                    // Unknown keys such as extra account details are dropped rather than causing
                    // an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are checked here for keys that never appeared; for example, an object
        // holding only token throws a missing-property error naming email.
        return LppBraintreePayPalTokenDataResponse(
            token = token ?: throw JsonUtil.missingProperty("token", "token",
                    reader),
            email = email ?: throw JsonUtil.missingProperty("email", "email",
                    reader),
        )
    }

    override fun toJson(writer_: JsonWriter, value_: LppBraintreePayPalTokenDataResponse?) {
        // Writing a null value throws, so nullable use requires nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer_.beginObject()
        writer_.name("token")
        stringAdapter.toJson(writer_, value_.token)
        writer_.name("email")
        stringAdapter.toJson(writer_, value_.email)
        writer_.endObject()
    }
}
