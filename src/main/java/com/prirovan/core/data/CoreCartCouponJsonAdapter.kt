/*
 * Converts a cart coupon between a JSON object and CoreCartCoupon through Moshi, requiring both
 * couponId and code. fromJson matches names by their index in the option list, parses each with
 * its own adapter and builds the coupon once the object closes; toJson writes both keys in the
 * same order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreCartCouponJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreCartCoupon>() {

    private val options = JsonReader.Options.of("couponId", "code")

    private val couponIdAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "couponId")

    private val codeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): CoreCartCoupon {
        reader.beginObject()

        // Null locals mark keys not yet seen; the missingProperty checks below turn any that are
        // still null after the loop into an error, so {"code":"X"} fails on couponId.
        var couponId: Long? = null
        var code: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> couponId = couponIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("couponId", "couponId", reader)
                1 -> code = codeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys, such as a misspelled one, are consumed together with their
                    // values and ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CoreCartCoupon(
            couponId = couponId ?: throw Util.missingProperty("couponId", "couponId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreCartCoupon?) {
        // Writing a null coupon throws; the adapter must be wrapped with nullSafe for that case.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("couponId")
        couponIdAdapter.toJson(writer, value.couponId)

        writer.name("code")
        codeAdapter.toJson(writer, value.code)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CoreCartCoupon"})"
    }
}
