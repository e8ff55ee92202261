/*
 * Maps CartProductQuantityRequest to a JSON object whose keys are "qty" and "sku", using Int and
 * String adapters taken from Moshi. fromJson accepts the keys in any order and keeps the last
 * value of a repeated key. It builds the request only after endObject, and throws when either
 * field is absent or explicitly null.
 */
package com.weltetro.cart.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class CartProductQuantityRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartProductQuantityRequest>() {
  /**
   * The order here fixes what selectName returns: "qty" is 0 and "sku" is 1, while any other key
   * gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("qty", "sku")

  private val quantityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "quantity")

  private val skuAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CartProductQuantityRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): CartProductQuantityRequest {
    var quantity: Int? = null
    var sku: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // Errors name both the property and the JSON key, since the two differ for this field.
            quantity = quantityAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("quantity",
                "qty", reader)
        }
        1 -> {
            sku = skuAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("sku", "sku",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartProductQuantityRequest(
        quantity = quantity ?: throw JsonUtil.missingProperty("quantity", "qty", reader),
        sku = sku ?: throw JsonUtil.missingProperty("sku", "sku", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CartProductQuantityRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Written under "qty", the same key fromJson reads, so output parses back into an equal
    // request.
    writer.name("qty")
    quantityAdapter.toJson(writer, value.quantity)
    writer.name("sku")
    skuAdapter.toJson(writer, value.sku)
    writer.endObject()
  }
}
