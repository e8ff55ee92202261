/*
 * Serializes OverlayTagSticker with Moshi, where all five properties are required and non-null.
 * Adapters are shared by type: one String adapter serves placement and imageUrl, and one Double
 * adapter serves width and height. No property has a default, so fromJson always calls the
 * constructor directly and needs no mask, reflection or cached constructor.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class OverlayTagStickerJsonAdapter
public constructor(moshi: Moshi) :
    JsonAdapter<OverlayTagSticker>() {
    // selectName indices: 0 is stickerId, 1 is placement, 2 is width, 3 is height and 4 is
    // imageUrl.
    private val options: JsonReader.Options = JsonReader.Options.of("stickerId",
        "placement", "width", "height", "imageUrl")

    // Requested with the primitive int class, so JSON numbers are read into an Int.
    private val stickerIdAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "stickerId")

    private val placementAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "placement")

    // A single adapter serves both width and height because both are plain Double with no
    // qualifiers.
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "width")

    // 39 is the sum of a 21-character prefix, the 17-character class name and 1 closing
    // parenthesis.
    public override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("OverlayTagSticker").append(')') }

    // Each property is tracked as a nullable local. After the loop, a local that is still null
    // means its key was missing, and construction fails with missingProperty naming that key.
    override fun fromJson(reader: JsonReader): OverlayTagSticker {
        var stickerId: Int? = null
        var placement: String? = null
        var width: Double? = null
        var height: Double? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws unexpectedNull immediately, and the same holds for each
                // of the five keys.
                0 -> stickerId = stickerIdAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("stickerId", "stickerId", reader)
                1 -> placement = placementAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("placement", "placement", reader)
                2 -> width = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("width", "width", reader)
                3 -> height = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                // imageUrl reuses the placement String adapter because both properties are plain
                // Strings.
                4 -> imageUrl = placementAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("imageUrl", "imageUrl", reader)
                -1 -> {
                    // Extra keys in the sticker JSON are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so when both stickerId and imageUrl are
        // absent the error names stickerId.
        return OverlayTagSticker(
            stickerId = stickerId ?: throw Util.missingProperty("stickerId", "stickerId", reader),
            placement = placement ?: throw Util.missingProperty("placement", "placement", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        )
    }

    // Writes the five keys in declaration order, and since none of the properties can be null,
    // every key gets a value.
    override fun toJson(writer: JsonWriter, value_: OverlayTagSticker?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stickerId")
        stickerIdAdapter.toJson(writer, value_.stickerId)
        writer.name("placement")
        placementAdapter.toJson(writer, value_.placement)
        writer.name("width")
        doubleAdapter.toJson(writer, value_.width)
        writer.name("height")
        doubleAdapter.toJson(writer, value_.height)
        writer.name("imageUrl")
        placementAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
