/*
 * Converts CartFromOrderResponse to and from JSON with Moshi. It hands the cart to the adapter
 * Moshi supplies for CartResponse and the status to a String adapter. Both fields are required
 * when reading, and unknown keys are skipped.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as AdapterUtils

class CartFromOrderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartFromOrderResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cart", "status")

  private val cartResponseAdapter: JsonAdapter<CartResponse> =
      moshi.adapter(CartResponse::class.java, emptySet(), "cart")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): CartFromOrderResponse {
    var cart: CartResponse? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for either field throws unexpectedNull, and a repeated key keeps the
        // last value.
        0 -> cart = cartResponseAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("cart", "cart", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("status", "status", reader)
      }
    }
    reader.endObject()
    // A key missing from the object is reported through missingProperty only after the whole
    // object has been read.
    return CartFromOrderResponse(
        cart = cart ?: throw AdapterUtils.missingProperty("cart", "cart", reader),
        status = status ?: throw AdapterUtils.missingProperty("status", "status", reader)
    )
  }

  /**
   * Writes both fields in a fixed order. A null top-level value is rejected, so callers must wrap
   * the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: CartFromOrderResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cart")
    cartResponseAdapter.toJson(writer, value_.cart)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity of 43 matches the 21-character prefix, the 21-character class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("CartFromOrderResponse").append(')')
  }


}
