/*
 * Converts between JSON objects and AddToWishlistMultipleRequest using Moshi, with a single
 * "productIds" array of Long values. fromJson walks the object's names and gives the one known key
 * to a list adapter that Moshi supplies at construction. It builds the request only after the
 * object is closed. toJson writes that same key back through the same list adapter.
 */
package com.weltetro.wishlist.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as PaymentType

public class AddToWishlistMultipleRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddToWishlistMultipleRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productIds")

  private val productIdsAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "productIds")

  public override fun fromJson(reader: JsonReader): AddToWishlistMultipleRequest {
    var productIds: List<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productIds = productIdsAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("productIds",
            "productIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check runs after endObject, so an object without "productIds" is fully read
    // before missingProperty throws. If the key repeats, the last value wins.
    return AddToWishlistMultipleRequest(
        productIds = productIds ?: throw PaymentType.missingProperty("productIds", "productIds", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AddToWishlistMultipleRequest?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productIds")
    productIdsAdapter.toJson(writer, value_.productIds)
    writer.endObject()
  }

  /**
   * Capacity 50 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 28 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("AddToWishlistMultipleRequest").append(')')
  }
}
