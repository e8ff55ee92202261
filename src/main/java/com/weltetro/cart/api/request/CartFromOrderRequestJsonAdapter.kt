/*
 * Converts CartFromOrderRequest to and from a JSON object with one "orderId" string field, using a
 * String adapter taken from the Moshi instance passed in. fromJson reads into a nullable local
 * while walking the object and builds the request only after the closing brace, so an absent or
 * explicit-null orderId throws instead of producing a request.
 */
package com.weltetro.cart.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class CartFromOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CartFromOrderRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orderId")

  private val orderIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  /**
   * Capacity 42 is exactly the length of the text built here: 21 + 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CartFromOrderRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): CartFromOrderRequest {
    var orderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            orderId = orderIdAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("orderId",
                "orderId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartFromOrderRequest(
        orderId = orderId ?: throw JsonUtil.missingProperty("orderId", "orderId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CartFromOrderRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    orderIdAdapter.toJson(writer, value.orderId)
    writer.endObject()
  }
}
