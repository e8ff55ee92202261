/*
 * Converts home department items between JSON and CoreApiHomeDepartmentItem across twelve keys.
 * fromJson scans the object and collects each value into a nullable local. It then builds the
 * item, rejecting a missing value only for the four non-null properties. toJson writes all twelve
 * keys in declaration order. The sub-adapters for longs, strings, the product list and the tile
 * come from the Moshi instance passed to the constructor, so the product and tile formats are
 * whatever that instance resolves for those types.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CoreApiHomeDepartmentItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreApiHomeDepartmentItem>() {
  /**
   * A key's position here is its branch number in fromJson, from 0 for categoryId to 11 for tile,
   * so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "dashboardId",
      "categoryImage", "categoryName", "secondImage", "secondImageRedirectUrl",
      "secondImageRedirectName", "secondCategoryId", "occasionalMessage", "redirectUrlMoreButton",
      "products", "tile")

  private val categoryIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "categoryId")

  /**
   * javaObjectType asks for the boxed Long, so a JSON null comes back as null instead of failing;
   * secondCategoryId reuses this same adapter.
   */
  private val dashboardIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "dashboardId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryImage")

  /**
   * One adapter serves all five optional string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "secondImage")

  private val productsAdapter: JsonAdapter<List<CoreApiDashboardProduct>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CoreApiDashboardProduct::class.java),
      emptySet(), "products")

  private val tileAdapter: JsonAdapter<CoreApiHomeDepartmentItemTile> =
      moshi.adapter(CoreApiHomeDepartmentItemTile::class.java, emptySet(), "tile")

  /**
   * Each local starts as null, meaning the key has not been seen yet; for the four required
   * properties, the final checks test exactly this null.
   */
  public override fun fromJson(reader: JsonReader): CoreApiHomeDepartmentItem {
    var categoryId: Long? = null
    var dashboardId: Long? = null
    var categoryImage: String? = null
    var categoryName: String? = null
    var secondImage: String? = null
    var secondImageRedirectUrl: String? = null
    var secondImageRedirectName: String? = null
    var secondCategoryId: Long? = null
    var occasionalMessage: String? = null
    var redirectUrlMoreButton: String? = null
    var products: List<CoreApiDashboardProduct>? = null
    var tile: CoreApiHomeDepartmentItemTile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categoryId = categoryIdAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("categoryId", "categoryId", reader)
        }
        // Optional keys take the adapter result directly, so a JSON null and an absent key both
        // leave the local null, with no error.
        1 -> dashboardId = dashboardIdAdapter.fromJson(reader)
        2 -> {
          categoryImage = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("categoryImage", "categoryImage", reader)
        }
        3 -> {
          categoryName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("categoryName", "categoryName", reader)
        }
        4 -> secondImage = nullableStringAdapter.fromJson(reader)
        5 -> secondImageRedirectUrl = nullableStringAdapter.fromJson(reader)
        6 -> secondImageRedirectName = nullableStringAdapter.fromJson(reader)
        7 -> secondCategoryId = dashboardIdAdapter.fromJson(reader)
        8 -> occasionalMessage = nullableStringAdapter.fromJson(reader)
        9 -> redirectUrlMoreButton = nullableStringAdapter.fromJson(reader)
        // A JSON null for products gives a null list, which is distinct from an empty array giving
        // an empty list.
        10 -> products = productsAdapter.fromJson(reader)
        // tile is required, so a JSON null here throws immediately rather than waiting for the
        // end-of-object check.
        11 -> {
          tile = tileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tile", "tile", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown value is skipped whole, nested objects and arrays included, so the scan
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"categoryId":5,"categoryImage":"a","categoryName":"b","tile":{}} yields an
    // item whose eight optional properties are null, assuming the tile adapter accepts that
    // object. Dropping "tile" instead throws missingProperty for tile, but only after the whole
    // object has been consumed.
    return CoreApiHomeDepartmentItem(
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
        dashboardId = dashboardId,
        categoryImage = categoryImage ?: throw Util.missingProperty("categoryImage",
            "categoryImage", reader),
        categoryName = categoryName ?: throw Util.missingProperty("categoryName", "categoryName",
            reader),
        secondImage = secondImage,
        secondImageRedirectUrl = secondImageRedirectUrl,
        secondImageRedirectName = secondImageRedirectName,
        secondCategoryId = secondCategoryId,
        occasionalMessage = occasionalMessage,
        redirectUrlMoreButton = redirectUrlMoreButton,
        products = products,
        tile = tile ?: throw Util.missingProperty("tile", "tile", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CoreApiHomeDepartmentItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optional values are handed to the sub-adapters like any other value. Whether the output
    // then shows a null or drops the key depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("categoryId")
    categoryIdAdapter.toJson(writer, value_.categoryId)
    writer.name("dashboardId")
    dashboardIdAdapter.toJson(writer, value_.dashboardId)
    writer.name("categoryImage")
    stringAdapter.toJson(writer, value_.categoryImage)
    writer.name("categoryName")
    stringAdapter.toJson(writer, value_.categoryName)
    writer.name("secondImage")
    nullableStringAdapter.toJson(writer, value_.secondImage)
    writer.name("secondImageRedirectUrl")
    nullableStringAdapter.toJson(writer, value_.secondImageRedirectUrl)
    writer.name("secondImageRedirectName")
    nullableStringAdapter.toJson(writer, value_.secondImageRedirectName)
    writer.name("secondCategoryId")
    dashboardIdAdapter.toJson(writer, value_.secondCategoryId)
    writer.name("occasionalMessage")
    nullableStringAdapter.toJson(writer, value_.occasionalMessage)
    writer.name("redirectUrlMoreButton")
    nullableStringAdapter.toJson(writer, value_.redirectUrlMoreButton)
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.name("tile")
    tileAdapter.toJson(writer, value_.tile)
    writer.endObject()
  }

  /**
   * 47 is 21 characters of prefix, 25 of type name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CoreApiHomeDepartmentItem").append(')') }
}
