/*
 * Converts a JSON object to a CategoryBannerNullable and back with Moshi. Three child adapters do
 * the value work: one for Long, one shared by all seven string fields and one for a list of Long.
 * fromJson matches names by index, skips unknown ones and leaves missing fields null. toJson
 * writes all nine names in table order.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoryBannerNullableJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryBannerNullable>() {
  /**
   * The order of names must match the when branches 0 to 8 in fromJson; selectName returns the
   * index of the matched name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "couponCode",
      "backgroundColor", "textColor", "additionalText", "additionalTextColor", "categoriesIds",
      "imageUrl")

  /**
   * javaObjectType requests the boxed Long type rather than the primitive long, so the adapter's
   * type can carry null.
   */
  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  /**
   * This one adapter serves text, couponCode, backgroundColor, textColor, additionalText,
   * additionalTextColor and imageUrl. The "text" argument only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  /**
   * The element type is the boxed Long class, so the list is built from boxed values.
   */
  private val categoriesIdsAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "categoriesIds")

  override fun fromJson(reader: JsonReader): CategoryBannerNullable {
    var id: Long? = null
    var text: String? = null
    var couponCode: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    var additionalText: String? = null
    var additionalTextColor: String? = null
    var categoriesIds: List<Long>? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> text = stringAdapter.fromJson(reader)
        2 -> couponCode = stringAdapter.fromJson(reader)
        3 -> backgroundColor = stringAdapter.fromJson(reader)
        4 -> textColor = stringAdapter.fromJson(reader)
        5 -> additionalText = stringAdapter.fromJson(reader)
        6 -> additionalTextColor = stringAdapter.fromJson(reader)
        7 -> categoriesIds = categoriesIdsAdapter.fromJson(reader)
        8 -> imageUrl = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} gives a CategoryBannerNullable with all nine fields null.
    return CategoryBannerNullable(
        id = id,
        text = text,
        couponCode = couponCode,
        backgroundColor = backgroundColor,
        textColor = textColor,
        additionalText = additionalText,
        additionalTextColor = additionalTextColor,
        categoriesIds = categoriesIds,
        imageUrl = imageUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryBannerNullable?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its field is null. Whether the name survives then depends on
    // the writer's serializeNulls setting.
    writer.name("id")
    idAdapter.toJson(writer, value_.id)

    writer.name("text")
    stringAdapter.toJson(writer, value_.text)

    writer.name("couponCode")
    stringAdapter.toJson(writer, value_.couponCode)

    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value_.backgroundColor)

    writer.name("textColor")
    stringAdapter.toJson(writer, value_.textColor)

    writer.name("additionalText")
    stringAdapter.toJson(writer, value_.additionalText)

    writer.name("additionalTextColor")
    stringAdapter.toJson(writer, value_.additionalTextColor)

    writer.name("categoriesIds")
    categoriesIdsAdapter.toJson(writer, value_.categoriesIds)

    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)

    writer.endObject()
  }

  override fun toString(): String {
    // The capacity 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for
    // "CategoryBannerNullable" and 1 for ")".
    return buildString(44) {
        append("GeneratedJsonAdapter(").append("CategoryBannerNullable").append(')') }
  }
}
