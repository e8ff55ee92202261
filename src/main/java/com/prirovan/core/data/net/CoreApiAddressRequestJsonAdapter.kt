/*
 * Converts CoreApiAddressRequest to and from a JSON object through Moshi. Reading walks the
 * object's names, matches each against a fixed option list by index, keeps the value in a local
 * variable, and builds the data class once the object ends. Writing emits all nineteen keys in
 * that same fixed order. The three value adapters are obtained from the supplied Moshi once, at
 * construction, and are shared by both directions.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CoreApiAddressRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreApiAddressRequest>() {
  /**
   * Positions here must match the when branches in fromJson, because selectName returns the index
   * of a matched name, for example 12 for "regionId", and -1 for any name not listed. Keys use the
   * JSON spelling, so "firstname" rather than the property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isPrivate", "pickupPointId",
      "pickupPointName", "company", "vatin", "regon", "firstname", "lastname", "street", "streetNumber",
      "streetPrefix", "postcode", "regionId", "region", "city", "phonePrefix", "phoneNumber",
      "additionalInformation", "vatdph")

  /**
   * javaObjectType requests the boxed Boolean so that a null value can be carried; the last
   * argument only labels the property in Moshi's diagnostics.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isPrivate")

  /**
   * This one String adapter serves all seventeen string fields; pickupPointId is just the label
   * for diagnostics.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "pickupPointId")

  /**
   * The boxed Int lets regionId stay null when it is absent or null in the JSON.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "regionId")

  /**
   * Keys may come in any order or be missing entirely. A missing key leaves its local at null,
   * which matches the constructor defaults, so an empty object {} yields an instance with every
   * field null. A repeated key overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): CoreApiAddressRequest {
    var isPrivate: Boolean? = null
    var pickupPointId: String? = null
    var pickupPointName: String? = null
    var company: String? = null
    var vatin: String? = null
    var regon: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var street: String? = null
    var streetNumber: String? = null
    var streetPrefix: String? = null
    var postcode: String? = null
    var regionId: Int? = null
    var region: String? = null
    var city: String? = null
    var phonePrefix: String? = null
    var phoneNumber: String? = null
    var additionalInformation: String? = null
    var vatdph: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // On a match selectName consumes the name; on -1 it leaves the name unread, which is why the
      // unknown branch must skip the name before the value.
      when (reader.selectName(options)) {
        0 -> isPrivate = booleanAdapter.fromJson(reader)
        1 -> pickupPointId = stringAdapter.fromJson(reader)
        2 -> pickupPointName = stringAdapter.fromJson(reader)
        3 -> company = stringAdapter.fromJson(reader)
        4 -> vatin = stringAdapter.fromJson(reader)
        5 -> regon = stringAdapter.fromJson(reader)
        6 -> firstname = stringAdapter.fromJson(reader)
        7 -> lastname = stringAdapter.fromJson(reader)
        8 -> street = stringAdapter.fromJson(reader)
        9 -> streetNumber = stringAdapter.fromJson(reader)
        10 -> streetPrefix = stringAdapter.fromJson(reader)
        11 -> postcode = stringAdapter.fromJson(reader)
        // A fractional number such as 2.5 fails in the Int adapter instead of being truncated.
        12 -> regionId = nullableIntAdapter.fromJson(reader)
        13 -> region = stringAdapter.fromJson(reader)
        14 -> city = stringAdapter.fromJson(reader)
        15 -> phonePrefix = stringAdapter.fromJson(reader)
        16 -> phoneNumber = stringAdapter.fromJson(reader)
        17 -> additionalInformation = stringAdapter.fromJson(reader)
        18 -> vatdph = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested arrays or objects, so the reader
          // lands on the next name; a reader with failOnUnknown set throws here instead.
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace leaves the reader just after this object, so an enclosing array
    // or object can continue reading.
    reader.endObject()
    // The lowercase locals firstname and lastname feed the camel-case properties here.
    return CoreApiAddressRequest(
        isPrivate = isPrivate,
        pickupPointId = pickupPointId,
        pickupPointName = pickupPointName,
        company = company,
        vatin = vatin,
        regon = regon,
        firstName = firstname,
        lastName = lastname,
        street = street,
        streetNumber = streetNumber,
        streetPrefix = streetPrefix,
        postcode = postcode,
        regionId = regionId,
        region = region,
        city = city,
        phonePrefix = phonePrefix,
        phoneNumber = phoneNumber,
        additionalInformation = additionalInformation,
        vatdph = vatdph
    )
  }

  /**
   * A null instance is rejected instead of being written as JSON null; callers who need that wrap
   * the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: CoreApiAddressRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // For a null property the adapter writes a JSON null, so whether its key appears depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("isPrivate")
    booleanAdapter.toJson(writer, value_.isPrivate)
    writer.name("pickupPointId")
    stringAdapter.toJson(writer, value_.pickupPointId)
    writer.name("pickupPointName")
    stringAdapter.toJson(writer, value_.pickupPointName)
    writer.name("company")
    stringAdapter.toJson(writer, value_.company)
    writer.name("vatin")
    stringAdapter.toJson(writer, value_.vatin)
    writer.name("regon")
    stringAdapter.toJson(writer, value_.regon)
    // The key is "firstname" so that what is written reads back through the same option index 6.
    writer.name("firstname")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastname")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("streetNumber")
    stringAdapter.toJson(writer, value_.streetNumber)
    writer.name("streetPrefix")
    stringAdapter.toJson(writer, value_.streetPrefix)
    writer.name("postcode")
    stringAdapter.toJson(writer, value_.postcode)
    writer.name("regionId")
    nullableIntAdapter.toJson(writer, value_.regionId)
    writer.name("region")
    stringAdapter.toJson(writer, value_.region)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("phonePrefix")
    stringAdapter.toJson(writer, value_.phonePrefix)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("additionalInformation")
    stringAdapter.toJson(writer, value_.additionalInformation)
    writer.name("vatdph")
    stringAdapter.toJson(writer, value_.vatdph)
    writer.endObject()
  }

  /**
   * 43 is exactly the length of the result, 21 + 21 + 1 characters, so the builder never has to
   * grow.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CoreApiAddressRequest").append(')') }
}
