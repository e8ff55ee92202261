/*
 * Converts CoreSeptenaryCouponSticker to and from a JSON object using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed name table and collects values in local
 * variables. It builds the sticker only after the object closes, so a missing required key is
 * reported once the whole object has been read. toJson writes the same ten keys in the same order.
 * Three delegate adapters, fetched from the Moshi instance once at construction, handle the
 * string, nullable string and boolean values.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CoreSeptenaryCouponStickerJsonAdapter(moshi: Moshi) : JsonAdapter<CoreSeptenaryCouponSticker>() {

    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * 0 to 9 must follow this exact order. Inserting a name would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "stickerId",
        "color", "text", "backgroundColor", "borderColor", "expiredDate", "version", "icon", "couponCode",
        "isAutomaticallyCreated"
    )
    /**
     * The third argument is the field name Moshi uses in error messages. Moshi's built-in String
     * adapter returns null for a JSON null, and the required fields below turn that null into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "stickerId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "expiredDate")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isAutomaticallyCreated")

    override fun fromJson(reader: JsonReader): CoreSeptenaryCouponSticker {
        reader.beginObject()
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
        // A key that appears twice overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required field fails here with unexpectedNull. An absent
                // key fails only later, with missingProperty.
                0 -> stickerId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stickerId", "stickerId", reader)
                1 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                3 -> backgroundColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                4 -> borderColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("borderColor", "borderColor", reader)
                // Nullable fields stay null both when the key is absent and when its value is JSON
                // null.
                5 -> expiredDate = nullableStringAdapter.fromJson(reader)
                6 -> version = nullableStringAdapter.fromJson(reader)
                7 -> icon = nullableStringAdapter.fromJson(reader)
                8 -> couponCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("couponCode", "couponCode", reader)
                9 -> isAutomaticallyCreated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isAutomaticallyCreated",
                    "isAutomaticallyCreated", reader
                )
                -1 -> {
                    // selectName gives -1 for unknown keys, and both the name and its value are
                    // skipped. An extra field such as "extra": 5 is therefore ignored without
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with all required keys but no "icon" builds a sticker whose icon
        // is null. An object without "couponCode" throws missingProperty naming couponCode.
        return CoreSeptenaryCouponSticker(
            stickerId ?: throw Util.missingProperty("stickerId", "stickerId", reader),
            color ?: throw Util.missingProperty("color", "color", reader),
            text ?: throw Util.missingProperty("text", "text", reader),
            backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
            borderColor ?: throw Util.missingProperty("borderColor", "borderColor", reader),
            expiredDate,
            version,
            icon,
            couponCode ?: throw Util.missingProperty("couponCode", "couponCode", reader),
            isAutomaticallyCreated
                ?: throw Util.missingProperty("isAutomaticallyCreated", "isAutomaticallyCreated", reader)
        )
    }

    override fun toJson(writer: JsonWriter, sticker: CoreSeptenaryCouponSticker?) {
        // Null input is rejected here. A caller that needs to write a null sticker must use a
        // null-safe wrapper of this adapter.
        if (sticker == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stickerId")
        stringAdapter.toJson(writer, sticker.stickerId)
        writer.name("color")
        stringAdapter.toJson(writer, sticker.color)
        writer.name("text")
        stringAdapter.toJson(writer, sticker.text)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, sticker.backgroundColor)
        writer.name("borderColor")
        stringAdapter.toJson(writer, sticker.borderColor)
        writer.name("expiredDate")
        // Null values in the nullable fields are passed to the writer as JSON null. Whether the
        // key then appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, sticker.expiredDate)
        writer.name("version")
        nullableStringAdapter.toJson(writer, sticker.version)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, sticker.icon)
        writer.name("couponCode")
        stringAdapter.toJson(writer, sticker.couponCode)
        writer.name("isAutomaticallyCreated")
        booleanAdapter.toJson(writer, sticker.isAutomaticallyCreated)
        writer.endObject()
    }

    /**
     * Names this adapter in logs and debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CoreSeptenaryCouponSticker)"
    }
}
