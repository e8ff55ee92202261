/*
 * Maps OverlayTagSticker to and from JSON with Moshi. fromJson loops over the object's names and
 * parses the five known fields through three shared delegate adapters, skipping anything else. It
 * then passes the values to the constructor. Every field is required. A JSON null throws
 * unexpectedNull during the loop, and a missing name throws missingProperty once the whole object
 * has been read.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class OverlayTagStickerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OverlayTagSticker>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stickerId", "placement",
      "width", "height", "imageUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "stickerId")

  /**
   * This adapter is shared by placement and imageUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "placement")

  /**
   * This adapter is shared by width and height.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "width")

  public override fun fromJson(reader: JsonReader): OverlayTagSticker {
    var stickerId: Int? = null
    var placement: String? = null
    var width: Double? = null
    var height: Double? = null
    var imageUrl: String? = null
    reader.beginObject()
    // Names may arrive in any order, and a repeated name overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          stickerId = intAdapter.fromJson(reader) ?: throw unexpectedNull("stickerId", "stickerId",
              reader)
        }
        1 -> {
          placement = stringAdapter.fromJson(reader) ?: throw unexpectedNull("placement",
              "placement", reader)
        }
        2 -> {
          width = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("width", "width", reader)
        }
        3 -> {
          height = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("height", "height", reader)
        }
        4 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("imageUrl", "imageUrl",
              reader)
        }
      }
    }
    reader.endObject()
    // The missingProperty checks run in parameter order, so when several fields are absent the
    // error names the earliest one, starting with stickerId.
    return OverlayTagSticker(
        stickerId = stickerId ?: throw missingProperty("stickerId", "stickerId", reader),
        placement = placement ?: throw missingProperty("placement", "placement", reader),
        width = width ?: throw missingProperty("width", "width", reader),
        height = height ?: throw missingProperty("height", "height", reader),
        imageUrl = imageUrl ?: throw missingProperty("imageUrl", "imageUrl", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OverlayTagSticker?): Unit {
    // Null is rejected instead of written. Wrapping the adapter with nullSafe() makes it emit JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stickerId")
    intAdapter.toJson(writer, value_.stickerId)
    writer.name("placement")
    stringAdapter.toJson(writer, value_.placement)
    writer.name("width")
    doubleAdapter.toJson(writer, value_.width)
    writer.name("height")
    doubleAdapter.toJson(writer, value_.height)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }

  /**
   * The capacity is the exact length of the result: 21 characters of prefix, 17 for the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("OverlayTagSticker").append(')')
  }
}
