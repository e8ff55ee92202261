/*
 * Reads and writes CouponStickersResponse JSON objects. All four properties are nullable, so
 * fromJson never throws for a missing or null key. Each local starts as null and is replaced only
 * when its name is found. The four adapters come from the Moshi passed in at construction and are
 * reused on every call. toJson emits every key in the same order as options.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CouponStickersResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponStickersResponse>() {
  /**
   * The when branches in fromJson use these positions, 0 for "septenary" through 3 for "textTag",
   * so any change here must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("septenary",
      "secondary",
      "overlayTag",
      "textTag")

  private val nullableSeptenaryCouponStickerResponseAdapter:
      JsonAdapter<SeptenaryCouponStickerResponse?> =
      moshi.adapter(SeptenaryCouponStickerResponse::class.java, emptySet(), "septenary")

  private val nullableSecondaryStickerResponseAdapter: JsonAdapter<SecondaryStickerResponse?> =
      moshi.adapter(SecondaryStickerResponse::class.java, emptySet(), "secondary")

  private val nullableListOfOverlayTagStickerAdapter:
      JsonAdapter<List<OverlayTagSticker>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      OverlayTagSticker::class.java), emptySet(), "overlayTag")

  private val nullableListOfTextTagStickerAdapter: JsonAdapter<List<TextTagSticker>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TextTagSticker::class.java),
      emptySet(), "textTag")

  /**
   * An empty object {} yields all four properties null, the same result as sending each key with a
   * JSON null. If a key appears twice, the later value wins.
   */
  override fun fromJson(reader: JsonReader): CouponStickersResponse {
    var septenary: SeptenaryCouponStickerResponse? = null
    var secondary: SecondaryStickerResponse? = null
    var overlayTag: List<OverlayTagSticker>? = null
    var textTag: List<TextTagSticker>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> septenary = nullableSeptenaryCouponStickerResponseAdapter.fromJson(reader)
        1 -> secondary = nullableSecondaryStickerResponseAdapter.fromJson(reader)
        2 -> overlayTag = nullableListOfOverlayTagStickerAdapter.fromJson(reader)
        3 -> textTag = nullableListOfTextTagStickerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponStickersResponse(
        septenary = septenary,
        secondary = secondary,
        overlayTag = overlayTag,
        textTag = textTag
      )
  }

  /**
   * Null properties are still handed to their adapters rather than skipped here, so how they
   * appear in the output is left to those adapters and the writer.
   */
  override fun toJson(writer: JsonWriter, value_: CouponStickersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("septenary")
    nullableSeptenaryCouponStickerResponseAdapter.toJson(writer, value_.septenary)
    writer.name("secondary")
    nullableSecondaryStickerResponseAdapter.toJson(writer, value_.secondary)
    writer.name("overlayTag")
    nullableListOfOverlayTagStickerAdapter.toJson(writer, value_.overlayTag)
    writer.name("textTag")
    nullableListOfTextTagStickerAdapter.toJson(writer, value_.textTag)
    writer.endObject()
  }

  /**
   * 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for the class name and 1 for ")".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CouponStickersResponse").append(')')
  }
}
