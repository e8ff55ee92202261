/*
 * Reads and writes CartRequest as a JSON object with "productId", "sizeId" and "sku" keys, passing
 * each value to a Long, Int or String adapter from Moshi. Parsing collects the three values into
 * nullable locals while walking the object, then checks them all once the object is closed. Keys
 * may therefore arrive in any order, and a later duplicate overwrites an earlier one.
 */
package com.weltetro.cart.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class CartRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CartRequest>() {
  /**
   * The selectName index follows this order: productId is 0, sizeId is 1 and sku is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "sizeId", "sku")

  private val productIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "productId")

  private val sizeIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "sizeId")

  private val skuAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  /**
   * 33 is the exact length of the built text: 21 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CartRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): CartRequest {
    var productId: Long? = null
    var sizeId: Int? = null
    var sku: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            productId = productIdAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                "productId", "productId", reader)
        }
        1 -> {
            sizeId = sizeIdAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("sizeId",
                "sizeId", reader)
        }
        2 -> {
            sku = skuAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("sku", "sku",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is consumed first, so this discards only its value, which may be a nested
          // object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing checks run in argument order, so if no keys are present the error reports
    // productId.
    return CartRequest(
        productId = productId ?: throw JsonUtil.missingProperty("productId", "productId", reader),
        sizeId = sizeId ?: throw JsonUtil.missingProperty("sizeId", "sizeId", reader),
        sku = sku ?: throw JsonUtil.missingProperty("sku", "sku", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CartRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    productIdAdapter.toJson(writer, value.productId)
    writer.name("sizeId")
    sizeIdAdapter.toJson(writer, value.sizeId)
    writer.name("sku")
    skuAdapter.toJson(writer, value.sku)
    writer.endObject()
  }
}
