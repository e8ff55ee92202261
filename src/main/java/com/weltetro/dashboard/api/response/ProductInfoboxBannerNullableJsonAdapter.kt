/*
 * Serializes ProductInfoboxBannerNullable to and from JSON with Moshi, without reflection. At
 * construction it fetches three delegate adapters for Long, String and List<Long>. Nine string
 * fields share one adapter, and id and redirectCategoryId share the Long adapter. fromJson fills
 * twelve nullable locals as names arrive, in any order, and builds the object after the object
 * closes. toJson writes all twelve names in a fixed order.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductInfoboxBannerNullableJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductInfoboxBannerNullable>() {
  /**
   * The twelve names map to indices 0 to 11 in the when in fromJson. Adding or moving a name
   * requires renumbering those branches, or values land in the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "text", "backgroundColor", "productIds", "textColor", "borderColor", "iconUrl", 
      "couponCode", "redirectUrl", "redirectCategoryId", "redirectCategoryName",
      "redirectProductSku")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, 
      emptySet(), "id")

  /**
   * Shared by text, backgroundColor, textColor, borderColor, iconUrl, couponCode, redirectUrl,
   * redirectCategoryName and redirectProductSku; the label only names the first of them.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(),  "text")

  /**
   * The parameterized type List<Long> with boxed Long lets Moshi supply a list adapter that reads
   * a JSON array of numbers into productIds.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "productIds")

  /**
   * 50 equals the 21-character prefix plus the 28-character class name plus one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ProductInfoboxBannerNullable").append(')') }

  override fun fromJson(reader: JsonReader): ProductInfoboxBannerNullable {
    // Every local defaults to null, so the result has null for each key the JSON lacks. A
    // duplicate key overwrites the earlier value.
    var id: Long? = null
    var text: String? = null
    var backgroundColor: String? = null
    var productIds: List<Long>? = null
    var textColor: String? = null
    var borderColor: String? = null
    var iconUrl: String? = null
    var couponCode: String? = null
    var redirectUrl: String? = null
    var redirectCategoryId: Long? = null
    var redirectCategoryName: String? = null
    var redirectProductSku: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // An unrecognized name gives -1. Skipping its name and value moves past it so extra server
      // fields do not break parsing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = longAdapter.fromJson(reader)
        1 -> text = stringAdapter.fromJson(reader)
        2 -> backgroundColor = stringAdapter.fromJson(reader)
        // Index 3 reads the whole array in one call, leaving the reader on the next name.
        3 -> productIds = listOfLongAdapter.fromJson(reader)
        4 -> textColor = stringAdapter.fromJson(reader)
        5 -> borderColor = stringAdapter.fromJson(reader)
        6 -> iconUrl = stringAdapter.fromJson(reader)
        7 -> couponCode = stringAdapter.fromJson(reader)
        8 -> redirectUrl = stringAdapter.fromJson(reader)
        9 -> redirectCategoryId = longAdapter.fromJson(reader)
        10 -> redirectCategoryName = stringAdapter.fromJson(reader)
        11 -> redirectProductSku = stringAdapter.fromJson(reader)
      }
    }
    // The result is constructed only once endObject has consumed the closing brace, so an
    // incomplete object throws instead of yielding partial data.
    reader.endObject()
    return ProductInfoboxBannerNullable(
        id = id,
        text = text,
        backgroundColor = backgroundColor,
        productIds = productIds,
        textColor = textColor,
        borderColor = borderColor,
        iconUrl = iconUrl,
        couponCode = couponCode,
        redirectUrl = redirectUrl,
        redirectCategoryId = redirectCategoryId,
        redirectCategoryName = redirectCategoryName,
        redirectProductSku = redirectProductSku
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductInfoboxBannerNullable?) {
    // A null banner throws here; callers that need JSON null wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names go out in declaration order for all twelve fields. Null values are emitted or omitted
    // according to the writer's serializeNulls setting.
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("productIds")
    listOfLongAdapter.toJson(writer, value_.productIds)
    writer.name("textColor")
    stringAdapter.toJson(writer, value_.textColor)
    writer.name("borderColor")
    stringAdapter.toJson(writer, value_.borderColor)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.name("couponCode")
    stringAdapter.toJson(writer, value_.couponCode)
    writer.name("redirectUrl")
    stringAdapter.toJson(writer, value_.redirectUrl)
    writer.name("redirectCategoryId")
    longAdapter.toJson(writer, value_.redirectCategoryId)
    writer.name("redirectCategoryName")
    stringAdapter.toJson(writer, value_.redirectCategoryName)
    writer.name("redirectProductSku")
    stringAdapter.toJson(writer, value_.redirectProductSku)
    writer.endObject()
  }
}
