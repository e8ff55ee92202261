/*
 * Converts between PickupPointAddressResponse and its seven-key JSON object. fromJson reads names
 * in any order and matches each by its index in options. Six string fields go through a strict
 * path that rejects JSON null immediately and rejects absence after endObject. phoneNumber goes
 * through a lenient path that accepts both. toJson writes all seven keys in the fixed order of
 * options, mapping streetWithNumber and postcode back to street and postalCode. Both adapters are
 * resolved from Moshi once at construction.
 */
package com.weltetro.delivery.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PickupPointAddressResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PickupPointAddressResponse>()
    {
  /**
   * Positions 0 to 6 here must stay aligned with the when branches in fromJson. Reordering the
   * names would route values into the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("name", "secondName", "street", "postalCode", "city", "countryCode",
      "phoneNumber")

  @Suppress(
      "UNCHECKED_CAST",
      "DEPRECATION"
  )
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  @Suppress(
      "UNCHECKED_CAST",
      "DEPRECATION"
  )
  /**
   * This is the same String lookup as stringAdapter. Its result is simply never null-checked, so
   * phoneNumber accepts JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "phoneNumber")

  override fun fromJson(reader: JsonReader): PickupPointAddressResponse {
    var name: String? = null
    var secondName: String? = null
    var streetWithNumber: String? = null
    var postcode: String? = null
    var city: String? = null
    var countryCode: String? = null
    var phoneNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          secondName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secondName", "secondName", reader)
        }
        2 -> {
          // The error names both the property streetWithNumber and the JSON key street, so either
          // spelling can be traced.
          streetWithNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streetWithNumber", "street", reader)
        }
        3 -> {
          postcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postcode", "postalCode", reader)
        }
        4 -> {
          city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
        }
        5 -> {
          countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
        }
        6 -> {
          // There is no null check, so JSON null, or the key never appearing, both leave
          // phoneNumber null.
          phoneNumber = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come before skipValue so the reader moves past both the unknown name and
          // its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The six required fields each throw missingProperty if never set. For example, an object
    // lacking countryCode fails there even when every other field is present.
    return PickupPointAddressResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        secondName = secondName ?: throw Util.missingProperty("secondName", "secondName", reader),
        streetWithNumber = streetWithNumber ?: throw Util.missingProperty("streetWithNumber", "street", reader),
        postcode = postcode ?: throw Util.missingProperty("postcode", "postalCode", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
        phoneNumber = phoneNumber
    )
  }

  /**
   * Keys go out in the same order as options. How a null phoneNumber is rendered depends on the
   * writer's own null handling.
   */
  override fun toJson(writer: JsonWriter,
      value: PickupPointAddressResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("secondName")
    stringAdapter.toJson(writer, value.secondName)
    writer.name("street")
    stringAdapter.toJson(writer, value.streetWithNumber)
    writer.name("postalCode")
    stringAdapter.toJson(writer, value.postcode)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.endObject()
  }

  override fun toString(): String {
    // 48 is the length of the built text: 21 + 26 + 1 characters.
    return buildString(48) {
      append("GeneratedJsonAdapter(").append("PickupPointAddressResponse").append(')')
    }
  }
}
