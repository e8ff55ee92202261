/*
 * Moshi adapter mapping CoreCouponStickers to a JSON object with the keys "septenary", "textTags",
 * "overlayTags" and "secondary". Each field gets its own delegate adapter, obtained from the Moshi
 * instance at construction, and fromJson routes each recognized key to its delegate by the key's
 * index in options. All four fields are optional: a key that never appears leaves its field null,
 * and toJson always writes all four keys with whatever the fields hold.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CoreCouponStickersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreCouponStickers>() {
  private val options: JsonReader.Options = JsonReader.Options.of("septenary",
      "textTags", "overlayTags", "secondary")

  private val septenaryAdapter: JsonAdapter<CoreSeptenaryCouponSticker> =
      moshi.adapter(CoreSeptenaryCouponSticker::class.java, emptySet(), "septenary")

  /**
   * Types.newParameterizedType builds the List<CoreTextTagSticker> type, so Moshi supplies an
   * adapter that knows the element type instead of a raw List adapter.
   */
  private val textTagsAdapter: JsonAdapter<List<CoreTextTagSticker>> =
  moshi.adapter(Types.newParameterizedType(List::class.java,
      CoreTextTagSticker::class.java), emptySet(), "textTags")

  private val overlayTagsAdapter: JsonAdapter<List<CoreOverlayTagSticker>> =
  moshi.adapter(Types.newParameterizedType(List::class.java,
      CoreOverlayTagSticker::class.java), emptySet(), "overlayTags")

  private val secondaryAdapter: JsonAdapter<CoreSecondarySticker> =
      moshi.adapter(CoreSecondarySticker::class.java, emptySet(), "secondary")

  override fun fromJson(reader: JsonReader): CoreCouponStickers {
    var septenary: CoreSeptenaryCouponSticker? = null
    var textTags: List<CoreTextTagSticker>? = null
    var overlayTags: List<CoreOverlayTagSticker>? = null
    var secondary: CoreSecondarySticker? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the coordinates adapter, no null check is made here: whatever the delegate
        // returns is stored, and a key that repeats overwrites its earlier value.
        0 -> septenary = septenaryAdapter.fromJson(reader)
        1 -> textTags = textTagsAdapter.fromJson(reader)
        2 -> overlayTags = overlayTagsAdapter.fromJson(reader)
        3 -> secondary = secondaryAdapter.fromJson(reader)
        -1 -> {
            // Unknown keys are consumed together with their values so that extra server fields do
            // not break parsing.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoreCouponStickers(
        septenary = septenary,
        textTags = textTags,
        overlayTags = overlayTags,
        secondary = secondary
    )
  }

  override fun toJson(writer: JsonWriter, value: CoreCouponStickers?) {
    if (value == null) {
      // The root value may not be null; wrap the adapter with nullSafe() to allow it, while null
      // fields inside a non-null value go to their delegates.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("septenary")
    septenaryAdapter.toJson(writer, value.septenary)
    writer.name("textTags")
    textTagsAdapter.toJson(writer, value.textTags)
    writer.name("overlayTags")
    overlayTagsAdapter.toJson(writer, value.overlayTags)
    writer.name("secondary")
    secondaryAdapter.toJson(writer, value.secondary)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CoreCouponStickers").append(')')
    }
}
