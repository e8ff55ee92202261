/*
 * Reads and writes ProductGraphicBarEverywhereBannerNullable as a JSON object. It uses the same
 * scheme as the plain graphic bar adapter but has eight fields and no product id list. Four
 * delegate adapters, one each for Long, String, Float and Int, come from Moshi once at
 * construction and are reused for every matching field. fromJson collects values into locals in
 * any key order and constructs the object at the end, while toJson writes the names in a fixed
 * order.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductGraphicBarEverywhereBannerNullableJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProductGraphicBarEverywhereBannerNullable>() {
  /**
   * The indices 0 to 7 of these names drive the when branches in fromJson, so the list and the
   * branches must change together.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "imageUrl", "ratio", "sectionOrder", "radius", "redirectUrl",
      "redirectCategoryId", "redirectCategoryName")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "ratio")

  /**
   * The Int adapter is shared by sectionOrder and radius.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sectionOrder")

  /**
   * 63 is the exact length: a 21-character prefix, a 41-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("ProductGraphicBarEverywhereBannerNullable")
      .append(')') }

  override fun fromJson(reader: JsonReader): ProductGraphicBarEverywhereBannerNullable {
    // Values that are missing stay null because no field has a default or is required. A repeated
    // key keeps its last value.
    var id: Long? = null
    var imageUrl: String? = null
    var ratio: Float? = null
    var sectionOrder: Int? = null
    var radius: Int? = null
    var redirectUrl: String? = null
    var redirectCategoryId: Long? = null
    var redirectCategoryName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Any name outside the options list yields -1. Its name and value are both skipped so the
      // loop stays aligned on the next pair.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = longAdapter.fromJson(reader)
        1 -> imageUrl = stringAdapter.fromJson(reader)
        2 -> ratio = floatAdapter.fromJson(reader)
        3 -> sectionOrder = integerAdapter.fromJson(reader)
        4 -> radius = integerAdapter.fromJson(reader)
        5 -> redirectUrl = stringAdapter.fromJson(reader)
        6 -> redirectCategoryId = longAdapter.fromJson(reader)
        7 -> redirectCategoryName = stringAdapter.fromJson(reader)
      }
    }
    // Construction waits until the closing brace is consumed, so malformed or cut-off input throws
    // before a result exists.
    reader.endObject()
    return ProductGraphicBarEverywhereBannerNullable(
        id = id,
        imageUrl = imageUrl,
        ratio = ratio,
        sectionOrder = sectionOrder,
        radius = radius,
        redirectUrl = redirectUrl,
        redirectCategoryId = redirectCategoryId,
        redirectCategoryName = redirectCategoryName
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ProductGraphicBarEverywhereBannerNullable?) {
    // Passing null throws; nullable output is expected to go through nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Fields are emitted in declaration order. Null values are written or dropped according to the
    // writer's serializeNulls setting.
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("ratio")
    floatAdapter.toJson(writer, value_.ratio)
    writer.name("sectionOrder")
    integerAdapter.toJson(writer, value_.sectionOrder)
    writer.name("radius")
    integerAdapter.toJson(writer, value_.radius)
    writer.name("redirectUrl")
    stringAdapter.toJson(writer, value_.redirectUrl)
    writer.name("redirectCategoryId")
    longAdapter.toJson(writer, value_.redirectCategoryId)
    writer.name("redirectCategoryName")
    stringAdapter.toJson(writer, value_.redirectCategoryName)
    writer.endObject()
  }
}
