/*
 * Converts AddressRequest to and from a JSON object for Moshi. Reading walks the object's keys and
 * matches each one against a fixed name table. It decodes the value with a shared boolean, string
 * or integer adapter and clears one bit per matched key in a presence mask. The mask then decides
 * between calling the constructor directly and calling Kotlin's defaults constructor by
 * reflection, whose lookup is cached in a volatile field. Writing emits all nineteen names in
 * declaration order.
 */
package com.weltetro.user.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class AddressRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressRequest>() {
  /**
   * The index order here is a contract: selectName returns a name's position, that position picks
   * the when branch, and the same number is the bit cleared in mask0. Adding or reordering a name
   * means updating all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "isPrivate",
      "pickupPointId",
      "pickupPointName",
      "company",
      "vatin",
      "regon",
      "firstname",
      "lastname",
      "street",
      "streetNumber",
      "streetPrefix",
      "postcode",
      "regionId",
      "region",
      "city",
      "phonePrefix",
      "phoneNumber",
      "additionalInformation",
      "vatdph"
    )

  /**
   * The boxed Boolean type lets a JSON null decode to null instead of failing.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isPrivate")

  /**
   * This one String adapter serves all seventeen string properties, and its nullable type lets
   * each of them decode to null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pickupPointId")

  /**
   * Used only for regionId; the boxed Integer type lets the value be absent or null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "regionId")

  /**
   * Holds the defaults constructor after its first reflective lookup. Volatile makes a value
   * stored by one thread visible to other threads, and two threads that race only repeat the same
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AddressRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"AddressRequest"})"

  override fun fromJson(reader: JsonReader): AddressRequest {
    reader.beginObject()
    // Each bit still set marks a parameter that was absent from the JSON
    var mask0 = -1
    var isPrivate: Boolean? = null
    var pickupPointId: String? = null
    var pickupPointName: String? = null
    var company: String? = null
    var vatin: String? = null
    var regon: String? = null
    var firstName: String? = null
    var lastName: String? = null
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
    // A matched key overwrites its local, so a key repeated in the input keeps its last value, and
    // its bit is already clear.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isPrivate = booleanAdapter.fromJson(reader)
          // Clearing the bit marks the property as present even when its JSON value was null, so
          // an explicit null is passed through and not replaced by the default. For example, key
          // index 6 clears (1 shl 6), which is 64.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          pickupPointId = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          pickupPointName = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          company = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          vatin = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          regon = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          firstName = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          lastName = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          street = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          streetNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          streetPrefix = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          postcode = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          regionId = integerAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          region = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          city = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          phonePrefix = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          phoneNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          additionalInformation = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          vatdph = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so unknown
          // keys are ignored.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which leaves the reader positioned after this object.
    reader.endObject()
    // Only bits 0 to 18 can be cleared, one per parameter. With all nineteen cleared, -1 becomes
    // -524288 (minus 2 to the 19th), so any other value means at least one key was missing.
    if (mask0 == -524288) {
      // All parameters were present, invoke the constructor directly
      return AddressRequest(
          isPrivate = isPrivate,
          pickupPointId = pickupPointId,
          pickupPointName = pickupPointName,
          company = company,
          vatin = vatin,
          regon = regon,
          firstName = firstName,
          lastName = lastName,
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
    // Otherwise use the synthetic defaults constructor reflectively
    val localConstructor: Constructor<AddressRequest> = this.constructorRef
        ?: AddressRequest::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The lookup above lists the parameter types in constructor order, then an int for the mask
    // and the marker type. Here the nineteen values follow in the same order, then mask0 and a
    // null marker. The defaults constructor substitutes the default, which is null for every
    // property here, wherever a bit in mask0 is still set.
    return localConstructor.newInstance(
        isPrivate,
        pickupPointId,
        pickupPointName,
        company,
        vatin,
        regon,
        firstName,
        lastName,
        street,
        streetNumber,
        streetPrefix,
        postcode,
        regionId,
        region,
        city,
        phonePrefix,
        phoneNumber,
        additionalInformation,
        vatdph,
        mask0,
        null
    )
  }

  /**
   * Writes every property in the fixed order and hands nulls to the adapters. Whether a null field
   * actually appears in the output depends on the writer's serializeNulls setting. A null
   * AddressRequest is rejected, so callers that need null output must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: AddressRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isPrivate")
    booleanAdapter.toJson(writer, value.isPrivate)
    writer.name("pickupPointId")
    stringAdapter.toJson(writer, value.pickupPointId)
    writer.name("pickupPointName")
    stringAdapter.toJson(writer, value.pickupPointName)
    writer.name("company")
    stringAdapter.toJson(writer, value.company)
    writer.name("vatin")
    stringAdapter.toJson(writer, value.vatin)
    writer.name("regon")
    stringAdapter.toJson(writer, value.regon)
    writer.name("firstname")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastname")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("street")
    stringAdapter.toJson(writer, value.street)
    writer.name("streetNumber")
    stringAdapter.toJson(writer, value.streetNumber)
    writer.name("streetPrefix")
    stringAdapter.toJson(writer, value.streetPrefix)
    writer.name("postcode")
    stringAdapter.toJson(writer, value.postcode)
    writer.name("regionId")
    integerAdapter.toJson(writer, value.regionId)
    writer.name("region")
    stringAdapter.toJson(writer, value.region)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("phonePrefix")
    stringAdapter.toJson(writer, value.phonePrefix)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("additionalInformation")
    stringAdapter.toJson(writer, value.additionalInformation)
    writer.name("vatdph")
    stringAdapter.toJson(writer, value.vatdph)
    writer.endObject()
  }
}
