/*
 * Converts ProductGraphicBarBannerNullable to and from a JSON object with Moshi, field by field,
 * without reflection. The constructor looks up one delegate adapter per value type from the given
 * Moshi instance, and fromJson and toJson reuse them for every field of that type. Reading matches
 * each name against the options table, stores the value in a local, and builds the object only
 * after the closing brace. Writing emits all nine names in one fixed order. Every field is
 * nullable, so no key is required on input.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductGraphicBarBannerNullableJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProductGraphicBarBannerNullable>() {
  /**
   * The position of each name here is the index selectName returns, so it must match its branch in
   * fromJson. Reordering or inserting a name without renumbering the branches would fill the wrong
   * field.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "imageUrl", "ratio", "sectionOrder", "radius", "productIds",
      "redirectUrl", "redirectCategoryId", "redirectCategoryName")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  /**
   * This one string adapter serves imageUrl, redirectUrl and redirectCategoryName, even though
   * only imageUrl is passed as the label.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "ratio")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sectionOrder")

  private val listOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Long::class.javaObjectType), emptySet(), "productIds")

  /**
   * The capacity of 53 is the exact output length: 21 characters for the prefix with its opening
   * parenthesis, 31 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ProductGraphicBarBannerNullable").append(')') }

  override fun fromJson(reader: JsonReader): ProductGraphicBarBannerNullable {
    // Each local starts as null, so a key absent from the JSON leaves its field null. If a key
    // appears twice, the later value overwrites the earlier one.
    var id: Long? = null
    var imageUrl: String? = null
    var ratio: Float? = null
    var sectionOrder: Int? = null
    var radius: Int? = null
    var productIds: List<Long>? = null
    var redirectUrl: String? = null
    var redirectCategoryId: Long? = null
    var redirectCategoryName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options. Skipping both the name and its value
      // keeps the reader on the next pair, so unknown fields are ignored.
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
        5 -> productIds = listOfLongAdapter.fromJson(reader)
        6 -> redirectUrl = stringAdapter.fromJson(reader)
        7 -> redirectCategoryId = longAdapter.fromJson(reader)
        8 -> redirectCategoryName = stringAdapter.fromJson(reader)
      }
    }
    // The object is built only after endObject consumes the closing brace, so a truncated object
    // fails here and returns nothing.
    reader.endObject()
    return ProductGraphicBarBannerNullable(
        id = id,
        imageUrl = imageUrl,
        ratio = ratio,
        sectionOrder = sectionOrder,
        radius = radius,
        productIds = productIds,
        redirectUrl = redirectUrl,
        redirectCategoryId = redirectCategoryId,
        redirectCategoryName = redirectCategoryName
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductGraphicBarBannerNullable?) {
    // A null banner is rejected rather than written as JSON null; writing null is left to the
    // nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written, including those whose value is null. Whether a null field actually
    // appears depends on the writer's serializeNulls setting.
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
    writer.name("productIds")
    listOfLongAdapter.toJson(writer, value_.productIds)
    writer.name("redirectUrl")
    stringAdapter.toJson(writer, value_.redirectUrl)
    writer.name("redirectCategoryId")
    longAdapter.toJson(writer, value_.redirectCategoryId)
    writer.name("redirectCategoryName")
    stringAdapter.toJson(writer, value_.redirectCategoryName)
    writer.endObject()
  }
}
