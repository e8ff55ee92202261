/*
 * Converts CartCouponResponse to and from a JSON object with keys "id" and "code". Both keys are
 * required, and unknown keys are skipped.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as PaymentType

class CartCouponResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CartCouponResponse>() {
    /**
     * The JSON name "id" is used here, while errors name the Kotlin property couponId alongside
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "couponId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(" + "CartCouponResponse" + ")"

    override fun fromJson(reader: JsonReader): CartCouponResponse {
        var couponId: Long? = null
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails at once, and a repeated key keeps its last value.
                0 -> couponId = longAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("couponId", "id", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("code", "code", reader)
            }
        }
        reader.endObject()

        // A missing id or code throws after the whole object is read, with id checked first.
        return CartCouponResponse(
                couponId ?: throw PaymentType.missingProperty("couponId", "id", reader),
                code ?: throw PaymentType.missingProperty("code", "code", reader)
        )
    }

    /**
     * Writes the id under "id" so that the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: CartCouponResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            longAdapter.toJson(writer, value.couponId)
            writer.name("code")
            stringAdapter.toJson(writer, value.code)
            writer.endObject()
        }
    }
}
