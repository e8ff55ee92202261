/*
 * Converts a JSON object to a BannersNullable and back with Moshi. The constructor asks the shared
 * Moshi instance for one child adapter per key, and both directions reuse those adapters. fromJson
 * reads the object's names in a single pass. It matches each name by index against a fixed table
 * of fourteen keys, gives the value to that key's child adapter, and skips names it does not know.
 * toJson writes the same fourteen keys in table order, giving each field to the same child
 * adapters.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BannersNullableJsonAdapter(moshi: Moshi) : JsonAdapter<BannersNullable>() {
  /**
   * The position of each name here is the contract with the when in fromJson. selectName returns
   * the index of the matched name, so 0 means "dashboard" and 13 means "productsTimer". Inserting
   * or reordering a name without changing the branches would route values to the wrong field. A
   * name that is not in the table returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dashboard", "categoryBanner",
      "listingBubble", "productInfobox", "everywhere", "dashboardImageBar",
      "dashboardImageBarSlider", "dashboardVideoBar", "productGraphicBar", "dashboardSlider",
      "dashboardHeaderSlider", "dashboardBubble", "invitationBanner", "productsTimer")

  /**
   * Each adapter is looked up once, here, and reused for every read and write. The element type
   * comes from newParameterizedType, so Moshi builds a List adapter for the given element class.
   * There are no qualifier annotations, and the last argument names the property for the lookup.
   */
  private val dashboardAdapter: JsonAdapter<List<BannerNullable>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BannerNullable::class.java),
      emptySet(), "dashboard")

  private val categoryBannerAdapter: JsonAdapter<List<CategoryBannerNullable>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryBannerNullable::class.java),
      emptySet(), "categoryBanner")

  private val listingBubbleAdapter: JsonAdapter<List<ListingBubbleBannerNullable>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ListingBubbleBannerNullable::class.java), emptySet(), "listingBubble")

  private val productInfoboxAdapter:
      JsonAdapter<List<ProductInfoboxBannerNullable>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductInfoboxBannerNullable::class.java), emptySet(), "productInfobox")

  /**
   * everywhere is the only key whose value is a single object rather than a list, so its adapter
   * is asked for the plain class.
   */
  private val everywhereAdapter: JsonAdapter<EverywhereBannersNullable> =
      moshi.adapter(EverywhereBannersNullable::class.java, emptySet(), "everywhere")

  private val dashboardImageBarAdapter: JsonAdapter<List<DashboardImageBarNullable>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DashboardImageBarNullable::class.java), emptySet(), "dashboardImageBar")

  private val dashboardImageBarSliderAdapter:
      JsonAdapter<List<DashboardImageBarSliderNullable>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DashboardImageBarSliderNullable::class.java), emptySet(), "dashboardImageBarSlider")

  private val dashboardVideoBarAdapter:
      JsonAdapter<List<DashboardVideoBarBannerNullable>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DashboardVideoBarBannerNullable::class.java), emptySet(), "dashboardVideoBar")

  private val productGraphicBarAdapter:
      JsonAdapter<List<ProductGraphicBarBannerNullable>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductGraphicBarBannerNullable::class.java), emptySet(), "productGraphicBar")

  private val dashboardSliderAdapter:
      JsonAdapter<List<DashboardSliderNullable>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DashboardSliderNullable::class.java), emptySet(), "dashboardSlider")

  private val dashboardHeaderSliderAdapter:
      JsonAdapter<List<DashboardHeaderSliderNullable>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DashboardHeaderSliderNullable::class.java), emptySet(), "dashboardHeaderSlider")

  private val dashboardBubbleAdapter:
      JsonAdapter<List<DashboardBubbleNullable>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DashboardBubbleNullable::class.java), emptySet(), "dashboardBubble")

  private val invitationBannerAdapter:
      JsonAdapter<List<InvitationBannerNullable>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      InvitationBannerNullable::class.java), emptySet(), "invitationBanner")

  private val productsTimerAdapter:
      JsonAdapter<List<ProductsTimerNullable>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductsTimerNullable::class.java), emptySet(), "productsTimer")

  override fun fromJson(reader: JsonReader): BannersNullable {
    var dashboard: List<BannerNullable>? = null
    var categoryBanner: List<CategoryBannerNullable>? = null
    var listingBubble: List<ListingBubbleBannerNullable>? = null
    var productInfobox: List<ProductInfoboxBannerNullable>? = null
    var everywhere: EverywhereBannersNullable? = null
    var dashboardImageBar: List<DashboardImageBarNullable>? = null
    var dashboardImageBarSlider: List<DashboardImageBarSliderNullable>? = null
    var dashboardVideoBar: List<DashboardVideoBarBannerNullable>? = null
    var productGraphicBar: List<ProductGraphicBarBannerNullable>? = null
    var dashboardSlider: List<DashboardSliderNullable>? = null
    var dashboardHeaderSlider: List<DashboardHeaderSliderNullable>? = null
    var dashboardBubble: List<DashboardBubbleNullable>? = null
    var invitationBanner: List<InvitationBannerNullable>? = null
    var productsTimer: List<ProductsTimerNullable>? = null
    // beginObject expects the next token to open an object; any other token makes Moshi throw
    // instead of returning a partial result.
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later branch overwrites the earlier value. For example, two
      // "dashboard" entries leave only the second list.
      when (reader.selectName(options)) {
        0 -> dashboard = dashboardAdapter.fromJson(reader)
        1 -> categoryBanner = categoryBannerAdapter.fromJson(reader)
        2 -> listingBubble = listingBubbleAdapter.fromJson(reader)
        3 -> productInfobox = productInfoboxAdapter.fromJson(reader)
        4 -> everywhere = everywhereAdapter.fromJson(reader)
        5 -> dashboardImageBar = dashboardImageBarAdapter.fromJson(reader)
        6 -> dashboardImageBarSlider = dashboardImageBarSliderAdapter.fromJson(reader)
        7 -> dashboardVideoBar = dashboardVideoBarAdapter.fromJson(reader)
        8 -> productGraphicBar = productGraphicBarAdapter.fromJson(reader)
        9 -> dashboardSlider = dashboardSliderAdapter.fromJson(reader)
        10 -> dashboardHeaderSlider = dashboardHeaderSliderAdapter.fromJson(reader)
        11 -> dashboardBubble = dashboardBubbleAdapter.fromJson(reader)
        12 -> invitationBanner = invitationBannerAdapter.fromJson(reader)
        13 -> productsTimer = productsTimerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays and objects. This lets the
          // next selectName start on the following name rather than inside the skipped value.
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace leaves the caller's reader just past this object, for example on
    // the next element of an enclosing array.
    reader.endObject()
    // No key is required. An empty object {} yields a BannersNullable whose fourteen fields are
    // all null.
    return BannersNullable(
        dashboard = dashboard,
        categoryBanner = categoryBanner,
        listingBubble = listingBubble,
        productInfobox = productInfobox,
        everywhere = everywhere,
        dashboardImageBar = dashboardImageBar,
        dashboardImageBarSlider = dashboardImageBarSlider,
        dashboardVideoBar = dashboardVideoBar,
        productGraphicBar = productGraphicBar,
        dashboardSlider = dashboardSlider,
        dashboardHeaderSlider = dashboardHeaderSlider,
        dashboardBubble = dashboardBubble,
        invitationBanner = invitationBanner,
        productsTimer = productsTimer
    )
  }

  override fun toJson(writer: JsonWriter, value_: BannersNullable?) {
    // Only the top-level value is rejected. Null fields inside a non-null value are still passed
    // to their child adapters below.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All fourteen names are always written, in the same order as the options table. If a child
    // adapter writes a null value and the writer's serializeNulls is off, JsonWriter drops the
    // pending name along with it.
    writer.name("dashboard")
    dashboardAdapter.toJson(writer, value_.dashboard)

    writer.name("categoryBanner")
    categoryBannerAdapter.toJson(writer, value_.categoryBanner)

    writer.name("listingBubble")
    listingBubbleAdapter.toJson(writer, value_.listingBubble)

    writer.name("productInfobox")
    productInfoboxAdapter.toJson(writer, value_.productInfobox)

    writer.name("everywhere")
    everywhereAdapter.toJson(writer, value_.everywhere)

    writer.name("dashboardImageBar")
    dashboardImageBarAdapter.toJson(writer, value_.dashboardImageBar)

    writer.name("dashboardImageBarSlider")
    dashboardImageBarSliderAdapter.toJson(writer, value_.dashboardImageBarSlider)

    writer.name("dashboardVideoBar")
    dashboardVideoBarAdapter.toJson(writer, value_.dashboardVideoBar)

    writer.name("productGraphicBar")
    productGraphicBarAdapter.toJson(writer, value_.productGraphicBar)

    writer.name("dashboardSlider")
    dashboardSliderAdapter.toJson(writer, value_.dashboardSlider)

    writer.name("dashboardHeaderSlider")
    dashboardHeaderSliderAdapter.toJson(writer, value_.dashboardHeaderSlider)

    writer.name("dashboardBubble")
    dashboardBubbleAdapter.toJson(writer, value_.dashboardBubble)

    writer.name("invitationBanner")
    invitationBannerAdapter.toJson(writer, value_.invitationBanner)

    writer.name("productsTimer")
    productsTimerAdapter.toJson(writer, value_.productsTimer)

    writer.endObject()
  }

  override fun toString(): String {
    // The capacity 37 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
    // "BannersNullable" is 15 and ")" is 1.
    return buildString(37) {
        append("GeneratedJsonAdapter(").append("BannersNullable").append(')') }
  }
}
