/*
 * Maps CoreApiCheckoutRequest to and from a JSON object whose keys deliveryMethod and
 * paymentMethod differ from the Kotlin property names, plus an addresses key. One String adapter
 * handles both string properties, and a second adapter handles the addresses object. fromJson
 * requires all three keys to be present and non-null. toJson writes them in a fixed order under
 * the JSON names.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as PaymentType

internal class CoreApiCheckoutRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoreApiCheckoutRequest>() {
  public override fun toString(): String = "GeneratedJsonAdapter(${"CoreApiCheckoutRequest"})"

  /**
   * These are JSON key names, not property names; each one's position gives the index used in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deliveryMethod", "paymentMethod",
      "addresses")
  /**
   * Shared by deliveryMethodApiValue and paymentProvider, since both are non-null Strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "deliveryMethodApiValue")

  private val addressesAdapter: JsonAdapter<CoreApiCustomerSingleAddressesRequest> =
      moshi.adapter<CoreApiCustomerSingleAddressesRequest>(CoreApiCustomerSingleAddressesRequest::class.java,
      emptySet(), "addresses")

  public override fun fromJson(reader: JsonReader): CoreApiCheckoutRequest {
    var deliveryMethodApiValue: String? = null
    var paymentProvider: String? = null
    var addresses: CoreApiCustomerSingleAddressesRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Each error helper is given the Kotlin property name and then the JSON key, here
          // deliveryMethodApiValue and deliveryMethod.
          deliveryMethodApiValue = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("deliveryMethodApiValue",
              "deliveryMethod", reader)
        }
        1 -> {
          paymentProvider = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("paymentProvider",
              "paymentMethod", reader)
        }
        2 -> {
          addresses = addressesAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("addresses",
              "addresses", reader)
        }
      }
    }
    reader.endObject()
    // Example: {"deliveryMethod":"x","paymentMethod":"y"} reaches this point with addresses still
    // null, so missingProperty throws. A JSON null for any key has already thrown during reading.
    return CoreApiCheckoutRequest(
        deliveryMethodApiValue = deliveryMethodApiValue ?: throw PaymentType.missingProperty("deliveryMethodApiValue",
            "deliveryMethod", reader),
        paymentProvider = paymentProvider ?: throw PaymentType.missingProperty("paymentProvider",
            "paymentMethod", reader),
        addresses = addresses ?: throw PaymentType.missingProperty("addresses", "addresses", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CoreApiCheckoutRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deliveryMethod")
    stringAdapter.toJson(writer, value_.deliveryMethodApiValue)
    writer.name("paymentMethod")
    stringAdapter.toJson(writer, value_.paymentProvider)
    writer.name("addresses")
    addressesAdapter.toJson(writer, value_.addresses)
    writer.endObject()
  }
}
