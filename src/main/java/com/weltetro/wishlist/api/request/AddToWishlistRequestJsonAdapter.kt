/*
 * Reads and writes AddToWishlistRequest as a JSON object with one "productId" number, using a Long
 * adapter that Moshi supplies when this adapter is built.
 */
package com.weltetro.wishlist.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as PaymentType

public class AddToWishlistRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddToWishlistRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productId")

  private val productIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "productId")

  public override fun fromJson(reader: JsonReader): AddToWishlistRequest {
    var productId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched name's position in options, so 0 means "productId" and -1
      // means any other key.
      when (reader.selectName(options)) {
        0 -> productId = productIdAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("productId",
            "productId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There are two failure paths. A missing productId throws missingProperty only after
    // endObject, while an explicit JSON null is rejected earlier by unexpectedNull. A repeated key
    // keeps its last value.
    return AddToWishlistRequest(
        productId = productId ?: throw PaymentType.missingProperty("productId", "productId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AddToWishlistRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    productIdAdapter.toJson(writer, value_.productId)
    writer.endObject()
  }

  /**
   * 42 = 21 prefix characters + 20 for the class name + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AddToWishlistRequest").append(')')
  }
}
