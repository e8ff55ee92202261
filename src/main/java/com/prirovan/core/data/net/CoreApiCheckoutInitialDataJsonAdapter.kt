/*
 * Reads and writes CoreApiCheckoutInitialData as a JSON object with the keys cart and
 * deliveryMethods, delegating each value to a Moshi adapter built at construction. fromJson fails
 * if either key is null or missing. toJson writes both keys in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as PaymentType

internal class CoreApiCheckoutInitialDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoreApiCheckoutInitialData>() {
  public override fun toString(): String = "GeneratedJsonAdapter(${"CoreApiCheckoutInitialData"})"

  /**
   * The indexes 0 and 1 returned by selectName match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cart", "deliveryMethods")
  private val cartAdapter: JsonAdapter<CoreApiCart> = moshi.adapter<CoreApiCart>(CoreApiCart::class.java,
      emptySet(), "cart")

  private val deliveryMethodsAdapter: JsonAdapter<List<CoreApiDeliveryMethod>> =
      moshi.adapter<List<CoreApiDeliveryMethod>>(Types.newParameterizedType(List::class.java,
      CoreApiDeliveryMethod::class.java), emptySet(), "deliveryMethods")

  public override fun fromJson(reader: JsonReader): CoreApiCheckoutInitialData {
    var cart: CoreApiCart? = null
    var deliveryMethods: List<CoreApiDeliveryMethod>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order. A repeated key overwrites the earlier value, and unknown keys
      // are skipped together with their values.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected here, at the point it is read, rather than at the
          // end of the object.
          cart = cartAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("cart", "cart", reader)
        }
        1 -> {
          deliveryMethods = deliveryMethodsAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("deliveryMethods",
              "deliveryMethods", reader)
        }
      }
    }
    reader.endObject()
    // A missing key can only be detected once the object is closed. A local that is still null
    // here means the key never appeared; for example, an object holding only cart fails on
    // deliveryMethods.
    return CoreApiCheckoutInitialData(
        cart = cart ?: throw PaymentType.missingProperty("cart", "cart", reader),
        deliveryMethods = deliveryMethods ?: throw PaymentType.missingProperty("deliveryMethods",
            "deliveryMethods", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CoreApiCheckoutInitialData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cart")
    cartAdapter.toJson(writer, value_.cart)
    writer.name("deliveryMethods")
    deliveryMethodsAdapter.toJson(writer, value_.deliveryMethods)
    writer.endObject()
  }
}
