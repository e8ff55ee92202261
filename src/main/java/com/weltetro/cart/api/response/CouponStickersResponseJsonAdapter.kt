/*
 * Reads and writes CouponStickersResponse with Moshi's streaming API, delegating each of the four
 * properties to an adapter looked up once in the constructor. fromJson fills nullable locals by
 * key and builds the response after the object closes. Every property is optional, so absent or
 * null keys leave null and nothing is reported missing. toJson writes all four keys back in the
 * same order.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CouponStickersResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CouponStickersResponse>() {
  /**
   * Indices 0 to 3 here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("septenary", "secondary",
      "overlayTag", "textTag")

  private val septenaryAdapter: JsonAdapter<SeptenaryCouponStickerResponse?> =
      moshi.adapter(SeptenaryCouponStickerResponse::class.java, emptySet(), "septenary")

  private val secondaryAdapter: JsonAdapter<SecondaryStickerResponse?> =
      moshi.adapter(SecondaryStickerResponse::class.java, emptySet(), "secondary")

  /**
   * Built from a parameterized List type, so each element is parsed by its own element adapter.
   */
  private val overlayTagAdapter: JsonAdapter<List<OverlayTagSticker>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OverlayTagSticker::class.java),
      emptySet(), "overlayTag")

  private val textTagAdapter: JsonAdapter<List<TextTagSticker>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TextTagSticker::class.java),
      emptySet(), "textTag")

  override fun fromJson(reader: JsonReader): CouponStickersResponse {
    var septenary: SeptenaryCouponStickerResponse? = null
    var secondary: SecondaryStickerResponse? = null
    var overlayTag: List<OverlayTagSticker>? = null
    var textTag: List<TextTagSticker>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          septenary = septenaryAdapter.fromJson(reader)
        }
        1 -> {
          secondary = secondaryAdapter.fromJson(reader)
        }
        2 -> {
          overlayTag = overlayTagAdapter.fromJson(reader)
        }
        3 -> {
          textTag = textTagAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown key's whole value, nested or not, which keeps the reader aligned
          // on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponStickersResponse(
        septenary = septenary,
        secondary = secondary,
        overlayTag = overlayTag,
        textTag = textTag)
  }

  /**
   * A null root throws, while null inner properties are passed to their delegates as null.
   */
  override fun toJson(writer: JsonWriter, value: CouponStickersResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("septenary")
    septenaryAdapter.toJson(writer, value.septenary)
    writer.name("secondary")
    secondaryAdapter.toJson(writer, value.secondary)
    writer.name("overlayTag")
    overlayTagAdapter.toJson(writer, value.overlayTag)
    writer.name("textTag")
    textTagAdapter.toJson(writer, value.textTag)
    writer.endObject()
  }

  /**
   * 44 equals the length of "GeneratedJsonAdapter(CouponStickersResponse)".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CouponStickersResponse").append(')') }
}
