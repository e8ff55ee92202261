/*
 * Converts a SeptenaryCouponStickerResponse to and from a JSON object through Moshi, using the
 * same scheme as the other sticker adapters. fromJson walks the keys once, sends each one by its
 * position in the options list to a delegate adapter, and collects the values in nullable locals.
 * The result is built after endObject, and that is where absent required keys fail. toJson emits
 * all ten keys in the list's order. The delegates are looked up once, when the adapter is built.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeptenaryCouponStickerResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SeptenaryCouponStickerResponse>() {
    /**
     * Case numbers in fromJson are positions in this list, so the two must change together;
     * "couponCode" is position 8 even though it comes after three nullable keys.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "stickerId",
            "color",
            "text",
            "backgroundColor",
            "borderColor",
            "expiredDate",
            "version",
            "icon",
            "couponCode",
            "isAutomaticallyCreated"
        )

    /**
     * Covers the five required string keys: stickerId, color, text, backgroundColor and
     * couponCode.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "stickerId")

    /**
     * Reused for all three nullable keys (expiredDate, version and icon), so null passes through
     * unchanged.
     */
    private val expiredDateAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "expiredDate")

    /**
     * Built for the primitive boolean type; a null result makes the reader throw unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isAutomaticallyCreated")

    /**
     * Locals stay null until their key appears, which lets the constructor step tell absent keys
     * from read ones; a duplicate key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SeptenaryCouponStickerResponse {
        var stickerId: String? = null
        var color: String? = null
        var text: String? = null
        var backgroundColor: String? = null
        var borderColor: String? = null
        var expiredDate: String? = null
        var version: String? = null
        var icon: String? = null
        var couponCode: String? = null
        var isAutomaticallyCreated: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    stickerId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "stickerId", "stickerId", reader
                        )
                }

                1 -> {
                    color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "color", "color", reader
                    )
                }

                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text", "text", reader
                    )
                }

                3 -> {
                    backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backgroundColor", "backgroundColor", reader
                    )
                }

                4 -> {
                    borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "borderColor", "borderColor", reader
                    )
                }

                // An explicit null and a missing key give the same null expiredDate.
                5 -> expiredDate = expiredDateAdapter.fromJson(reader)

                6 -> version = expiredDateAdapter.fromJson(reader)

                7 -> icon = expiredDateAdapter.fromJson(reader)

                // couponCode is required even though it sits among optional fields, so a null here
                // throws at once.
                8 -> {
                    couponCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "couponCode", "couponCode", reader
                    )
                }

                9 -> {
                    isAutomaticallyCreated =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isAutomaticallyCreated", "isAutomaticallyCreated", reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required keys are checked only after this point, so a truncated or partial object fails
        // as a missing property rather than inside the loop.
        reader.endObject()

        // Named arguments are evaluated top to bottom, so when several keys are missing, the first
        // one in this order is reported; for example, with color and couponCode both absent the
        // error names color.
        return SeptenaryCouponStickerResponse(
            stickerId = stickerId ?: throw Util.missingProperty(
                "stickerId", "stickerId", reader
            ),
            color = color ?: throw Util.missingProperty(
                "color", "color", reader
            ),
            text = text ?: throw Util.missingProperty(
                "text", "text", reader
            ),
            backgroundColor = backgroundColor ?: throw Util.missingProperty(
                "backgroundColor", "backgroundColor", reader
            ),
            borderColor = borderColor ?: throw Util.missingProperty(
                "borderColor", "borderColor", reader
            ),
            expiredDate = expiredDate,
            version = version,
            icon = icon,
            couponCode = couponCode ?: throw Util.missingProperty(
                "couponCode", "couponCode", reader
            ),
            isAutomaticallyCreated = isAutomaticallyCreated ?: throw Util.missingProperty(
                "isAutomaticallyCreated", "isAutomaticallyCreated", reader
            )
        )
    }

    /**
     * A null value is refused before beginObject, so nothing partial is written; the keys then
     * follow the options order exactly.
     */
    override fun toJson(writer: JsonWriter, value: SeptenaryCouponStickerResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stickerId")
        stringAdapter.toJson(writer, value.stickerId)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("borderColor")
        stringAdapter.toJson(writer, value.borderColor)
        writer.name("expiredDate")
        expiredDateAdapter.toJson(writer, value.expiredDate)
        writer.name("version")
        expiredDateAdapter.toJson(writer, value.version)
        writer.name("icon")
        expiredDateAdapter.toJson(writer, value.icon)
        writer.name("couponCode")
        stringAdapter.toJson(writer, value.couponCode)
        writer.name("isAutomaticallyCreated")
        booleanAdapter.toJson(writer, value.isAutomaticallyCreated)
        writer.endObject()
    }

    /**
     * 52 is the exact length: 21 characters for "GeneratedJsonAdapter(", 30 for the type name and
     * 1 for ')'.
     */
    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("SeptenaryCouponStickerResponse").append(')')
        }
}
