/*
 * Converts a JSON size entry into ProductSizeResponse and back, with productId, sizeName, sizeId
 * and isAvailable required and sku optional. fromJson keeps one nullable local per field, fills
 * each one as its key arrives in any order, skips unknown keys, and checks that every required
 * local was set only after endObject. toJson refuses a null value and writes all five names in
 * options order.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProductSizeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductSizeResponse>() {
  /**
   * Positions 0 to 4 here are the case labels in fromJson, so adding or reordering a name means
   * changing both.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("productId", "sizeName", "sizeId", "isAvailable", "sku")

  private val productIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "productId")

  private val sizeNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sizeName")

  private val sizeIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sizeId")

  private val isAvailableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isAvailable")

  private val skuAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sku")

  override fun fromJson(reader: JsonReader): ProductSizeResponse {
    var productId: Long? = null
    var sizeName: String? = null
    var sizeId: Int? = null
    var isAvailable: Boolean? = null
    var sku: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> sizeName = sizeNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizeName",
            "sizeName", reader)
        2 -> sizeId = sizeIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizeId", "sizeId",
            reader)
        3 -> isAvailable = isAvailableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable",
            "isAvailable", reader)
        // There is no null check, so an explicit null and a missing sku both leave sku null,
        // unlike the four required fields.
        4 -> sku = skuAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"productId":5,"sizeName":"M","sizeId":2,"isAvailable":true} yields sku = null,
    // while dropping sizeId throws missingProperty for sizeId.
    return ProductSizeResponse(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        sizeName = sizeName ?: throw Util.missingProperty("sizeName", "sizeName", reader),
        sizeId = sizeId ?: throw Util.missingProperty("sizeId", "sizeId", reader),
        isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable",
            reader),
        sku = sku
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductSizeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    productIdAdapter.toJson(writer, value_.productId)
    writer.name("sizeName")
    sizeNameAdapter.toJson(writer, value_.sizeName)
    writer.name("sizeId")
    sizeIdAdapter.toJson(writer, value_.sizeId)
    writer.name("isAvailable")
    isAvailableAdapter.toJson(writer, value_.isAvailable)
    // sku is always written, even when null, and the written form of that null depends on
    // skuAdapter and the writer's null settings.
    writer.name("sku")
    skuAdapter.toJson(writer, value_.sku)
    writer.endObject()
  }

  /**
   * 41 is the exact length of the result: 21 for the prefix, 19 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ProductSizeResponse").append(')') }
}
