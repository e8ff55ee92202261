/*
 * Converts CorePickupPointAddress to and from a JSON object through Moshi. One string adapter
 * serves the four required fields and a nullable one serves the four optional fields. fromJson
 * walks the keys in any order, matches each by index against options, skips unknown keys and keeps
 * the last value when a key repeats. Required keys must appear and reject JSON null, while
 * optional keys may be null or absent and then stay null. toJson writes all eight keys in
 * declaration order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as AdapterUtil

public class CorePickupPointAddressJsonAdapter(moshi: Moshi) : JsonAdapter<CorePickupPointAddress>() {
  /**
   * Positions 0 to 7 in this list are the branch numbers in fromJson, so reordering one requires
   * reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name", "streetWithNumber", "postcode", "city", "additionalInfo", "phoneNumber", "email",
      "countryCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Typed as nullable so that a JSON null in an optional field is stored as it is. Reads through
   * stringAdapter instead turn null into an unexpectedNull error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "additionalInfo")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CorePickupPointAddress").append(')') }

  override fun fromJson(reader: JsonReader): CorePickupPointAddress {
    var name: String? = null
    var streetWithNumber: String? = null
    var postcode: String? = null
    var city: String? = null
    var additionalInfo: String? = null
    var phoneNumber: String? = null
    var email: String? = null
    var countryCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw AdapterUtil.unexpectedNull("name", "name", reader)
        }
        1 -> {
          streetWithNumber = stringAdapter.fromJson(reader) ?:
              throw AdapterUtil.unexpectedNull("streetWithNumber", "streetWithNumber", reader)
        }
        2 -> {
          postcode = stringAdapter.fromJson(reader) ?:
              throw AdapterUtil.unexpectedNull("postcode", "postcode", reader)
        }
        3 -> {
          city = stringAdapter.fromJson(reader) ?:
              throw AdapterUtil.unexpectedNull("city", "city", reader)
        }
        // An optional key that never appears leaves its variable null, the same result as an
        // explicit JSON null.
        4 -> additionalInfo = nullableStringAdapter.fromJson(reader)
        5 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        6 -> email = nullableStringAdapter.fromJson(reader)
        7 -> countryCode = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The class declares no defaults, so the primary constructor is called directly. A required
    // key that never appeared throws missingProperty, which names the field and the reader's
    // position.
    return CorePickupPointAddress(
        name = name ?: throw AdapterUtil.missingProperty("name", "name", reader),
        streetWithNumber = streetWithNumber ?: throw AdapterUtil.missingProperty("streetWithNumber", "streetWithNumber",
            reader),
        postcode = postcode ?: throw AdapterUtil.missingProperty("postcode", "postcode", reader),
        city = city ?: throw AdapterUtil.missingProperty("city", "city", reader),
        additionalInfo = additionalInfo,
        phoneNumber = phoneNumber,
        email = email,
        countryCode = countryCode
    )
  }

  override fun toJson(writer: JsonWriter, value: CorePickupPointAddress?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("streetWithNumber")
    stringAdapter.toJson(writer, value.streetWithNumber)
    writer.name("postcode")
    stringAdapter.toJson(writer, value.postcode)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    // The optional keys are written even when null. Whether those null pairs reach the output
    // depends on the writer's serializeNulls setting.
    writer.name("additionalInfo")
    nullableStringAdapter.toJson(writer, value.additionalInfo)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value.countryCode)
    writer.endObject()
  }
}
