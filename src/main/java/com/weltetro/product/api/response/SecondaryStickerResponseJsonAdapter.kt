/*
 * Reads and writes one SecondaryStickerResponse as a JSON object through Moshi. fromJson matches
 * each key against a fixed list of names and keeps each value in a local variable. It builds the
 * response only after the object is closed, so a missing required key is reported at the end.
 * toJson writes the same seven keys in one fixed order. The three delegate adapters are taken from
 * the Moshi instance once, when the adapter is built, and reused on every call.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SecondaryStickerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SecondaryStickerResponse>() {
    /**
     * selectName returns a key's position in this list, or -1 for a name not in it, so this order
     * must match the case numbers in fromJson; for example "version" is at position 4 and reaches
     * the branch that sets version.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "stickerId",
            "color",
            "backgroundColor",
            "text",
            "version",
            "icon",
            "isAutomaticallyCreated"
        )

    /**
     * Shared by all four required string keys; if it yields null for any of them, unexpectedNull
     * is thrown naming that key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "stickerId")

    /**
     * Reads both version and icon, the only two keys whose null value is kept instead of rejected.
     */
    private val versionAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "version")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isAutomaticallyCreated")

    /**
     * Each local starts as null so that a key never seen can still be detected after the loop; if
     * a key is repeated, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): SecondaryStickerResponse {
        var stickerId: String? = null
        var color: String? = null
        var backgroundColor: String? = null
        var text: String? = null
        var version: String? = null
        var icon: String? = null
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
                    backgroundColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "backgroundColor", "backgroundColor", reader
                        )
                }

                3 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text", "text", reader
                    )
                }

                // There is no null check here, so an explicit null and an absent key both leave
                // version null in the result.
                4 -> version = versionAdapter.fromJson(reader)

                5 -> icon = versionAdapter.fromJson(reader)

                6 -> {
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
        // Required values are checked only after the whole object is read: a missing key throws
        // missingProperty here, while a key present with null already threw unexpectedNull inside
        // the loop.
        reader.endObject()

        return SecondaryStickerResponse(
            stickerId = stickerId ?: throw Util.missingProperty(
                "stickerId", "stickerId", reader
            ),
            color = color ?: throw Util.missingProperty(
                "color", "color", reader
            ),
            backgroundColor = backgroundColor ?: throw Util.missingProperty(
                "backgroundColor", "backgroundColor", reader
            ),
            text = text ?: throw Util.missingProperty(
                "text", "text", reader
            ),
            version = version,
            icon = icon,
            isAutomaticallyCreated = isAutomaticallyCreated ?: throw Util.missingProperty(
                "isAutomaticallyCreated", "isAutomaticallyCreated", reader
            )
        )
    }

    /**
     * A null value is rejected before anything is written, and the keys follow the same order as
     * the options list.
     */
    override fun toJson(writer: JsonWriter, value: SecondaryStickerResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stickerId")
        stringAdapter.toJson(writer, value.stickerId)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("version")
        versionAdapter.toJson(writer, value.version)
        writer.name("icon")
        versionAdapter.toJson(writer, value.icon)
        writer.name("isAutomaticallyCreated")
        booleanAdapter.toJson(writer, value.isAutomaticallyCreated)
        writer.endObject()
    }

    /**
     * The capacity of 46 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 24 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("SecondaryStickerResponse").append(')')
        }
}
