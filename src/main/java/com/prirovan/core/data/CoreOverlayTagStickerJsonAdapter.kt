/*
 * Converts a CoreOverlayTagSticker to and from a JSON object with Moshi. The constructor gets one
 * delegate adapter per value type from the given Moshi instance. fromJson matches each key against
 * a fixed name table, stores each value in a nullable local, and builds the sticker only after the
 * object is closed. toJson writes the same five keys in a fixed order through the same delegates.
 * A null value or a missing key raises an error; no default is filled in.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreOverlayTagStickerJsonAdapter(moshi: Moshi) : JsonAdapter<CoreOverlayTagSticker>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match the 0
     * to 4 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stickerId", "placement", "widthPercentage",
            "heightPercentage", "imageUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "stickerId")

    private val placementAdapter: JsonAdapter<CoreOverlayTagStickerPlacement> =
            moshi.adapter<CoreOverlayTagStickerPlacement>(CoreOverlayTagStickerPlacement::class.java,
            emptySet(), "placement")

    /**
     * This one adapter reads and writes both widthPercentage and heightPercentage.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
            emptySet(), "widthPercentage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "imageUrl")

    override fun toString(): String = "GeneratedJsonAdapter(CoreOverlayTagSticker)"

    override fun fromJson(reader: JsonReader): CoreOverlayTagSticker {
        var stickerId: Int? = null
        var placement: CoreOverlayTagStickerPlacement? = null
        var widthPercentage: Double? = null
        var heightPercentage: Double? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key that is not in options.
            when (reader.selectName(options)) {
                // A key that is present with an explicit JSON null throws at once, instead of
                // leaving the local null.
                0 -> stickerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stickerId",
                        "stickerId", reader)
                1 -> placement = placementAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "placement", "placement", reader)
                2 -> widthPercentage = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "widthPercentage", "widthPercentage", reader)
                3 -> heightPercentage = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "heightPercentage", "heightPercentage", reader)
                4 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageUrl", "imageUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips the whole value, including nested objects or arrays, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each branch above only assigns its value, so a duplicate key keeps the last value. If
        // any of the five keys never appeared, its local is still null and missingProperty throws
        // here.
        return CoreOverlayTagSticker(stickerId ?: throw Util.missingProperty("stickerId",
                "stickerId", reader), placement ?: throw Util.missingProperty("placement",
                "placement", reader), widthPercentage ?: throw Util.missingProperty("widthPercentage",
                "widthPercentage", reader), heightPercentage ?: throw Util.missingProperty(
                "heightPercentage", "heightPercentage", reader), imageUrl ?: throw Util.missingProperty("imageUrl",
                "imageUrl", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CoreOverlayTagSticker?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stickerId")
        intAdapter.toJson(writer, value_.stickerId)
        writer.name("placement")
        placementAdapter.toJson(writer, value_.placement)
        writer.name("widthPercentage")
        doubleAdapter.toJson(writer, value_.widthPercentage)
        writer.name("heightPercentage")
        doubleAdapter.toJson(writer, value_.heightPercentage)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
