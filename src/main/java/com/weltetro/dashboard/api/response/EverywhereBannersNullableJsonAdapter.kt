/*
 * Turns a JSON object holding up to four banner lists into an EverywhereBannersNullable, and
 * writes one back out. Each list is read and written by its own Moshi List adapter, built once in
 * the constructor. fromJson matches keys through options by index, leaves absent keys null and
 * skips unknown ones. toJson writes all four keys in a fixed order.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EverywhereBannersNullableJsonAdapter(moshi: Moshi) : JsonAdapter<EverywhereBannersNullable>() {

  /**
   * The index order here must match the when branches in fromJson: selectName returns 0 for
   * categoryBanner through 3 for productGraphicBar, so adding or reordering a name means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("categoryBanner", "productInfobox", "listingBubble", "productGraphicBar")

  /**
   * Each list adapter is looked up once for its parameterized List type with no qualifiers, then
   * reused on every call.
   */
  private val categoryBannerAdapter: JsonAdapter<List<CategoryBannerNullable>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryBannerNullable::class.java),
          emptySet(), "categoryBanner")

  private val productInfoboxAdapter:
      JsonAdapter<List<ProductInfoboxBannerNullable>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, ProductInfoboxBannerNullable::class.java),
              emptySet(), "productInfobox")

  private val listingBubbleAdapter:
      JsonAdapter<List<ListingBubbleBannerNullable>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, ListingBubbleBannerNullable::class.java),
              emptySet(), "listingBubble")

  private val productGraphicBarAdapter:
      JsonAdapter<List<ProductGraphicBarEverywhereBannerNullable>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, ProductGraphicBarEverywhereBannerNullable::class.java),
              emptySet(), "productGraphicBar")

  override fun fromJson(reader: JsonReader): EverywhereBannersNullable? {
    reader.beginObject()
    var categoryBanner: List<CategoryBannerNullable>? = null
    var productInfobox: List<ProductInfoboxBannerNullable>? = null
    var listingBubble: List<ListingBubbleBannerNullable>? = null
    var productGraphicBar: List<ProductGraphicBarEverywhereBannerNullable>? = null
    // If a key appears twice, its last value wins, since each match just overwrites the local; a
    // key that never appears leaves its field null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> categoryBanner = categoryBannerAdapter.fromJson(reader)
        1 -> productInfobox = productInfoboxAdapter.fromJson(reader)
        2 -> listingBubble = listingBubbleAdapter.fromJson(reader)
        3 -> productGraphicBar = productGraphicBarAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EverywhereBannersNullable(
        categoryBanner = categoryBanner,
        productInfobox = productInfobox,
        listingBubble = listingBubble,
        productGraphicBar = productGraphicBar
    )
  }

  override fun toJson(writer: JsonWriter, value: EverywhereBannersNullable?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its list is null; the list adapter then emits JSON null,
    // which the writer may drop if it does not serialize nulls.
    writer.beginObject()
    writer.name("categoryBanner")
    categoryBannerAdapter.toJson(writer, value.categoryBanner)
    writer.name("productInfobox")
    productInfoboxAdapter.toJson(writer, value.productInfobox)
    writer.name("listingBubble")
    listingBubbleAdapter.toJson(writer, value.listingBubble)
    writer.name("productGraphicBar")
    productGraphicBarAdapter.toJson(writer, value.productGraphicBar)
    writer.endObject()
  }

  /**
   * Capacity 47 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 25
   * for the type name and 1 for ')'.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("EverywhereBannersNullable").append(')')
  }
}
