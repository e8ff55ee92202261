/*
 * Converts pickup point JSON objects to PickupPointResponse and back with Moshi, passing each
 * field to a nested adapter built once from the Moshi instance. fromJson reads keys in any order
 * into nullable locals, matching each key by its index in options. It builds the response only
 * after the object closes, so required fields are checked at the end. Several JSON keys differ
 * from property names: location fills coordinates, courierCode fills type and type fills subtype.
 */
package com.weltetro.delivery.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PickupPointResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PickupPointResponse>() {
  /**
   * Positions here are the branch numbers in fromJson, so reordering or inserting a key means
   * renumbering the when branches; selectName returns -1 for any key not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "address", "location",
      "openings", "status", "courierCode", "type", "additionalInfo")

  /**
   * Shared by id, status and courierCode despite the field name passed here.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pickupPointId")

  private val addressAdapter: JsonAdapter<PickupPointAddressResponse> =
      moshi.adapter(PickupPointAddressResponse::class.java, emptySet(), "address")

  private val coordinatesAdapter: JsonAdapter<CoordinatesResponse> =
      moshi.adapter(CoordinatesResponse::class.java, emptySet(), "coordinates")

  private val openingsAdapter: JsonAdapter<List<OpeningHoursResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OpeningHoursResponse::class.java),
      emptySet(), "openings")

  /**
   * Used for both optional keys, type and additionalInfo; a null it returns is stored as is rather
   * than rejected.
   */
  private val subtypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "subtype")

  /**
   * A key seen twice keeps the later value, since each branch simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): PickupPointResponse {
    reader.beginObject()
    var pickupPointId: String? = null
    var address: PickupPointAddressResponse? = null
    var coordinates: CoordinatesResponse? = null
    var openings: List<OpeningHoursResponse>? = null
    var status: String? = null
    var type: String? = null
    var subtype: String? = null
    var addinfo: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails at once with unexpectedNull, which names both the
        // property and the key, for example coordinates and location.
        0 -> pickupPointId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pickupPointId", "id", reader)
        1 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        2 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("coordinates", "location", reader)
        3 -> openings = openingsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("openings", "openings", reader)
        4 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        // The courierCode key fills the type property, so {"courierCode": "X"} selects index 5 and
        // sets type to X.
        5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "courierCode", reader)
        // Index 6 is the JSON key type, which fills subtype; if it is absent or null, subtype
        // stays null.
        6 -> subtype = subtypeAdapter.fromJson(reader)
        7 -> addinfo = subtypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed: skipName drops the unknown key and skipValue drops its whole
          // value, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are detected only here, after the whole object is consumed; the first
    // null in argument order throws missingProperty.
    return PickupPointResponse(
      pickupPointId = pickupPointId ?: throw Util.missingProperty("pickupPointId", "id", reader),
      address = address ?: throw Util.missingProperty("address", "address", reader),
      coordinates = coordinates ?: throw Util.missingProperty("coordinates", "location", reader),
      openings = openings ?: throw Util.missingProperty("openings", "openings", reader),
      status = status ?: throw Util.missingProperty("status", "status", reader),
      type = type ?: throw Util.missingProperty("type", "courierCode", reader),
      subtype = subtype,
      additionalInfo = addinfo
    )
  }

  override fun toJson(writer: JsonWriter, value: PickupPointResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.pickupPointId)
    writer.name("address")
    addressAdapter.toJson(writer, value.address)
    writer.name("location")
    coordinatesAdapter.toJson(writer, value.coordinates)
    writer.name("openings")
    openingsAdapter.toJson(writer, value.openings)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("courierCode")
    // Mirrors fromJson: type is written under courierCode and subtype under type, so a round trip
    // keeps the same keys.
    stringAdapter.toJson(writer, value.type)
    writer.name("type")
    // Optional values go to subtypeAdapter even when null; nothing is skipped here.
    subtypeAdapter.toJson(writer, value.subtype)
    writer.name("additionalInfo")
    subtypeAdapter.toJson(writer, value.additionalInfo)
    writer.endObject()
  }

  /**
   * Capacity 41 is the length of the built text: 21 for the prefix, 19 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("PickupPointResponse").append(')')
  }
}
