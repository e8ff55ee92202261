/*
 * Converts CoreTextTagSticker to and from a JSON object with ten keys using Moshi. Reading matches
 * each key against a prebuilt options table and keeps its value in a local nullable variable. The
 * object is built only after the closing brace, so required fields can be checked once every key
 * has been seen. Writing emits the same ten names in a fixed order through the delegate adapters,
 * which are resolved from the Moshi instance once, at construction.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreTextTagStickerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreTextTagSticker>() {

    /**
     * Order matters because selectName returns the position of the matched name: "stickerId" gives
     * 0 and "borderColorDark" gives 9. The numbered branches in fromJson depend on these
     * positions, so reordering this list means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "stickerId",
        "iconUrl",
        "iconUrlDark",
        "text",
        "backgroundColor",
        "backgroundColorDark",
        "textColor",
        "textColorDark",
        "borderColor",
        "borderColorDark"
    )
    /**
     * Delegate adapters are looked up once here, so fromJson and toJson do no adapter lookup per
     * call.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "stickerId"
    )

    /**
     * Resolved for the same String type as stringAdapter below. Which fields may be null is
     * decided by the null checks in fromJson, not by the choice of adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "iconUrl"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text"
    )

    override fun fromJson(reader: JsonReader): CoreTextTagSticker {
        // Each slot stays null until its key is read, so the end of fromJson can tell which
        // required keys never appeared. For iconUrl and iconUrlDark, an absent key and an explicit
        // null both end as null.
        var stickerId: Int? = null
        var iconUrl: String? = null
        var iconUrlDark: String? = null
        var text: String? = null
        var backgroundColor: String? = null
        var backgroundColorDark: String? = null
        var textColor: String? = null
        var textColorDark: String? = null
        var borderColor: String? = null
        var borderColorDark: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected; a later occurrence of a key overwrites the value
            // read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name is not in options. Both the name and its value are
                    // skipped, so an extra key such as "extra" is ignored instead of causing a
                    // failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field throws here, at the key. A key
                    // that is missing altogether is reported differently, after the loop, by
                    // missingProperty.
                    stickerId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "stickerId",
                            "stickerId", reader
                        )
                }
                1 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    iconUrlDark = nullableStringAdapter.fromJson(reader)
                }
                3 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "text",
                        "text", reader
                    )
                4 -> backgroundColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "backgroundColor",
                        "backgroundColor", reader
                    )
                5 -> backgroundColorDark = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "backgroundColorDark",
                        "backgroundColorDark", reader
                    )
                6 -> textColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "textColor",
                        "textColor", reader
                    )
                7 -> textColorDark = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "textColorDark",
                        "textColorDark", reader
                    )
                8 -> borderColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "borderColor",
                        "borderColor", reader
                    )
                9 -> borderColorDark = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "borderColorDark",
                        "borderColorDark", reader
                    )
            }
        }
        reader.endObject()
        // Any required slot still null here was never present in the input. For example, an object
        // without "text" throws missingProperty for text, while iconUrl and iconUrlDark may stay
        // null.
        return CoreTextTagSticker(
            stickerId = stickerId ?: throw Util.missingProperty(
                "stickerId",
                "stickerId", reader
            ),
            iconUrl = iconUrl,
            iconUrlDark = iconUrlDark,
            text = text ?: throw Util.missingProperty(
                "text",
                "text",
                reader
            ),
            backgroundColor = backgroundColor ?: throw Util.missingProperty(
                "backgroundColor",
                "backgroundColor", reader
            ),
            backgroundColorDark = backgroundColorDark ?: throw Util.missingProperty(
                "backgroundColorDark",
                "backgroundColorDark", reader
            ),
            textColor = textColor ?: throw Util.missingProperty(
                "textColor",
                "textColor", reader
            ),
            textColorDark = textColorDark ?: throw Util.missingProperty(
                "textColorDark",
                "textColorDark", reader
            ),
            borderColor = borderColor ?: throw Util.missingProperty(
                "borderColor",
                "borderColor", reader
            ),
            borderColorDark = borderColorDark ?: throw Util.missingProperty(
                "borderColorDark",
                "borderColorDark", reader
            )
        )
    }

    /**
     * Writes all ten names on every call, in the same order as options. A null sticker is refused
     * because this adapter handles only non-null values.
     */
    override fun toJson(writer: JsonWriter, value_: CoreTextTagSticker?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("stickerId")
        intAdapter.toJson(writer, value_.stickerId)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("iconUrlDark")
        nullableStringAdapter.toJson(writer, value_.iconUrlDark)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("backgroundColorDark")
        stringAdapter.toJson(writer, value_.backgroundColorDark)
        writer.name("textColor")
        stringAdapter.toJson(writer, value_.textColor)
        writer.name("textColorDark")
        stringAdapter.toJson(writer, value_.textColorDark)
        writer.name("borderColor")
        stringAdapter.toJson(writer, value_.borderColor)
        writer.name("borderColorDark")
        stringAdapter.toJson(writer, value_.borderColorDark)
        writer.endObject()
    }

    override fun toString(): String {
        // Produces "GeneratedJsonAdapter(CoreTextTagSticker)"; 40 is only the initial capacity of
        // the builder.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("CoreTextTagSticker")
            append(')')
        }
    }
}
