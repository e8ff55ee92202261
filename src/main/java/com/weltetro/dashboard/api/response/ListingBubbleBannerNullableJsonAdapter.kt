/*
 * Reads and writes ListingBubbleBannerNullable as a JSON object with seven keys. Three adapters,
 * built once, do all the work: a nullable Long adapter for id, a List adapter for categoriesIds,
 * and one String adapter shared by the five text fields. fromJson fills locals by key index and
 * builds the banner after endObject, so absent keys stay null. toJson writes every key in the
 * order of options.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ListingBubbleBannerNullableJsonAdapter(moshi: Moshi) : JsonAdapter<ListingBubbleBannerNullable>() {

  private val options: JsonReader.Options = JsonReader.Options
      .of("id", "categoriesIds", "text", "backgroundColor", "textColor", "iconUrl", "couponCode")

  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
  /**
   * The elements use the boxed Long, so a null inside the array, as in [3, null, 7], is kept as a
   * null entry, which matches List<Long?>.
   */
  private val categoriesIdsAdapter: JsonAdapter<List<Long?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "categoriesIds")
  private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): ListingBubbleBannerNullable? {
    reader.beginObject()
    var id: Long? = null
    var categoriesIds: List<Long?>? = null
    var text: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    var iconUrl: String? = null
    var couponCode: String? = null
    while (reader.hasNext()) {
      // Indices 0 to 6 must stay aligned with the names in options; for example, "iconUrl" is the
      // sixth name, so selectName returns 5 and the value lands in iconUrl.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> categoriesIds = categoriesIdsAdapter.fromJson(reader)
        2 -> text = textAdapter.fromJson(reader)
        3 -> backgroundColor = textAdapter.fromJson(reader)
        4 -> textColor = textAdapter.fromJson(reader)
        5 -> iconUrl = textAdapter.fromJson(reader)
        6 -> couponCode = textAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, which leaves the reader just past this object for the
    // caller.
    reader.endObject()
    return ListingBubbleBannerNullable(
        id = id,
        categoriesIds = categoriesIds,
        text = text,
        backgroundColor = backgroundColor,
        textColor = textColor,
        iconUrl = iconUrl,
        couponCode = couponCode
    )
  }

  override fun toJson(writer: JsonWriter, value: ListingBubbleBannerNullable?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("categoriesIds")
    categoriesIdsAdapter.toJson(writer, value.categoriesIds)
    writer.name("text")
    textAdapter.toJson(writer, value.text)
    writer.name("backgroundColor")
    textAdapter.toJson(writer, value.backgroundColor)
    writer.name("textColor")
    textAdapter.toJson(writer, value.textColor)
    writer.name("iconUrl")
    textAdapter.toJson(writer, value.iconUrl)
    writer.name("couponCode")
    textAdapter.toJson(writer, value.couponCode)
    writer.endObject()
  }

  /**
   * Capacity 49 is the exact length of the result: 21 characters for the prefix, 27 for the type
   * name and one for ')'.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ListingBubbleBannerNullable").append(')')
  }
}
