/*
 * Reads and writes UserAddressesResponse JSON with Moshi. fromJson fills two local lists in any
 * key order, skips unknown keys, and requires both keys to be present and non-null. toJson writes
 * shipping then billing. The single list adapter is built once and reused for both fields.
 */
package com.weltetro.user.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class UserAddressesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserAddressesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shipping", "billing")

  /**
   * The adapter is parameterized as List of AddressResponse so each element goes through
   * AddressResponse's own adapter; "shipping" only labels errors, even when reading billing.
   */
  private val listOfAddressResponseAdapter: JsonAdapter<List<AddressResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AddressResponse::class.java),
      emptySet(), "shipping")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UserAddressesResponse").append(')') }

  public override fun fromJson(reader: JsonReader): UserAddressesResponse {
    var shipping: List<AddressResponse>? = null
    var billing: List<AddressResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "shipping": null throws, while an empty array yields an empty list and
        // passes.
        0 -> shipping = listOfAddressResponseAdapter.fromJson(reader) ?: throw unexpectedNull(
            "shipping", "shipping", reader)
        1 -> billing = listOfAddressResponseAdapter.fromJson(reader) ?: throw unexpectedNull(
            "billing", "billing", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"shipping": []} and no billing key, billing is still null here and missingProperty
    // throws.
    return UserAddressesResponse(
        shipping = shipping ?: throw missingProperty("shipping", "shipping", reader),
        billing = billing ?: throw missingProperty("billing", "billing", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserAddressesResponse?) {
    // Null is rejected; nullSafe is the route for writing a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shipping")
    listOfAddressResponseAdapter.toJson(writer, value_.shipping)
    writer.name("billing")
    listOfAddressResponseAdapter.toJson(writer, value_.billing)
    writer.endObject()
  }
}
