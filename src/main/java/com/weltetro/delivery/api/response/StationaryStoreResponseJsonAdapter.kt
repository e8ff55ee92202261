/*
 * Converts stationary store JSON objects to StationaryStoreResponse and back with Moshi. One
 * shared string adapter handles the eleven text fields, and one primitive double adapter handles
 * lat and lon. fromJson collects values into nullable locals in whatever order keys arrive and
 * skips unknown keys. After the object closes it requires all thirteen, throwing on the first one
 * missing. Every JSON key equals its property name, and toJson writes all thirteen in declaration
 * order.
 */
package com.weltetro.delivery.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StationaryStoreResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StationaryStoreResponse>() {
  /**
   * Index order here must match the when branches in fromJson: name is 0 and email is 12, so
   * adding a key means adding a branch with the new index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "city", "address",
      "country", "lat", "lon", "openHourWeek", "openHourSaturday", "openHourSunday", "phoneNumber",
      "pickupPoint", "postcode", "email")

  /**
   * Serves every String property, not only name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Built for the primitive double type and shared by lat and lon; the results land in boxed
   * Double locals so that null can mean not yet read.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
      emptySet(), "lat")

  /**
   * Locals start null to mark keys not yet seen; after the loop, a null can only mean the key
   * never appeared, because a read null has already thrown.
   */
  override fun fromJson(reader: JsonReader): StationaryStoreResponse {
    reader.beginObject()
    var name: String? = null
    var city: String? = null
    var address: String? = null
    var country: String? = null
    var lat: Double? = null
    var lon: Double? = null
    var openHourWeek: String? = null
    var openHourSaturday: String? = null
    var openHourSunday: String? = null
    var phoneNumber: String? = null
    var pickupPoint: String? = null
    var postcode: String? = null
    var email: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws unexpectedNull at once, before later keys are read, so
        // an object with a null name fails even if every other field is valid.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
        2 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        3 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        // Example: "lat": 52.23 matches index 4 and stores 52.23; a repeated lat key overwrites
        // the earlier value.
        4 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        5 -> lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
        6 -> openHourWeek = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("openHourWeek", "openHourWeek", reader)
        7 -> openHourSaturday = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("openHourSaturday", "openHourSaturday", reader)
        8 -> openHourSunday = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("openHourSunday", "openHourSunday", reader)
        9 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
        10 -> pickupPoint = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pickupPoint", "pickupPoint", reader)
        11 -> postcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postcode",
            "postcode", reader)
        12 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value of an unknown key, including nested arrays or
          // objects, which keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the missing-property checks, so the reader has consumed the object
    // even when construction then fails.
    reader.endObject()
    // Arguments are checked in order, so with both city and email absent the error names city.
    return StationaryStoreResponse(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      city = city ?: throw Util.missingProperty("city", "city", reader),
      address = address ?: throw Util.missingProperty("address", "address", reader),
      country = country ?: throw Util.missingProperty("country", "country", reader),
      lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
      lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
      openHourWeek = openHourWeek ?: throw Util.missingProperty("openHourWeek", "openHourWeek",
          reader),
      openHourSaturday = openHourSaturday ?: throw Util.missingProperty("openHourSaturday",
          "openHourSaturday", reader),
      openHourSunday = openHourSunday ?: throw Util.missingProperty(
          "openHourSunday", "openHourSunday", reader),
      phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
      pickupPoint = pickupPoint ?: throw Util.missingProperty("pickupPoint", "pickupPoint", reader),
      postcode = postcode ?: throw Util.missingProperty("postcode", "postcode", reader),
      email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StationaryStoreResponse?) {
    if (value == null) {
      // Refuses null; a nullable value needs the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys follow the constructor parameter order, and all thirteen are always written because no
    // property is nullable.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("lat")
    // Coordinates pass through the double adapter as they are, with no rounding or range check
    // here.
    doubleAdapter.toJson(writer, value.lat)
    writer.name("lon")
    doubleAdapter.toJson(writer, value.lon)
    writer.name("openHourWeek")
    stringAdapter.toJson(writer, value.openHourWeek)
    writer.name("openHourSaturday")
    stringAdapter.toJson(writer, value.openHourSaturday)
    writer.name("openHourSunday")
    stringAdapter.toJson(writer, value.openHourSunday)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("pickupPoint")
    stringAdapter.toJson(writer, value.pickupPoint)
    writer.name("postcode")
    stringAdapter.toJson(writer, value.postcode)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }

  /**
   * Capacity 45 covers the 21-character prefix, the 23-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("StationaryStoreResponse").append(')')
  }
}
