/*
 * Converts CoreCustomerBillingAddress to and from JSON with Moshi, using one delegate adapter per
 * field type, each taken from the Moshi instance at construction. fromJson collects each field
 * into a local nullable variable and tracks in a bitmask which defaulted parameters were seen. It
 * then builds the object through the plain constructor, or, when a defaulted field was absent,
 * through the reflective defaults constructor cached in constructorRef. toJson writes all fourteen
 * keys in declaration order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonAdapterUtil

class CoreCustomerBillingAddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreCustomerBillingAddress>() {
  /**
   * selectName returns an index into this list, so the branch numbers in fromJson depend on its
   * order; reordering names without renumbering the branches would put values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isPrivate", "company",
      "vatin", "regon", "firstName", "lastName", "street", "streetNumber", "regionId",
      "regionName", "postcode", "city", "addressId", "vatdph")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isPrivate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "company")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "street")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "regionId")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "addressId")

/**
 * Looked up on the first read that needs defaults and reused afterwards; concurrent first reads
 * may each look it up, and the volatile write makes a stored value visible to other threads.
 */
@Volatile
  private var constructorRef: Constructor<CoreCustomerBillingAddress>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CoreCustomerBillingAddress)"

  override fun fromJson(reader: JsonReader): CoreCustomerBillingAddress {
    var isPrivate: Boolean? = null
    var company: String? = null
    var vatin: String? = null
    var regon: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var street: String? = null
    var streetNumber: String? = null
    var regionId: Int? = null
    var regionName: String? = null
    var postcode: String? = null
    var city: String? = null
    var addressId: Long? = null
    var vatdph: String? = null
    // Each bit stands for a constructor parameter, and a set bit means "use the default". Starting
    // at -1 sets every bit, and only the branches for addressId (bit 12) and vatdph (bit 13) clear
    // theirs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a non-null field throws here, while a key that is missing
        // altogether is only caught after the object ends.
        0 -> {
          isPrivate = booleanAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("isPrivate",
              "isPrivate", reader)
        }
        1 -> {
          company = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          vatin = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          regon = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          firstName = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          lastName = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          street = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("street", "street", reader)
        }
        7 -> {
          streetNumber = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          regionId = nullableIntAdapter.fromJson(reader)
        }
        9 -> {
          regionName = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          postcode = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          city = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("city", "city", reader)
        }
        12 -> {
          addressId = nullableLongAdapter.fromJson(reader)
          // Clears bit 12: -1 and 0xffffefff leaves every bit set except 0x1000, marking addressId
          // as supplied even when its JSON value was null.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          vatdph = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffcfff has bits 12 and 13 both clear, so this path runs only when both the addressId and
    // vatdph keys appeared; with vatdph absent, mask0 stays 0xffffefff and the reflective path
    // fills in its default.
    if (mask0 == 0xffffcfff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CoreCustomerBillingAddress(
          isPrivate = isPrivate ?: throw JsonAdapterUtil.missingProperty("isPrivate", "isPrivate",
              reader),
          company = company,
          vatin = vatin,
          regon = regon,
          firstName = firstName,
          lastName = lastName,
          street = street ?: throw JsonAdapterUtil.missingProperty("street", "street", reader),
          streetNumber = streetNumber,
          regionId = regionId,
          regionName = regionName,
          postcode = postcode,
          city = city ?: throw JsonAdapterUtil.missingProperty("city", "city", reader),
          addressId = addressId,
          vatdph = vatdph
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor for default parameters
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CoreCustomerBillingAddress> =
          this.constructorRef ?: CoreCustomerBillingAddress::class.java.getDeclaredConstructor(
          Boolean::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
              Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
              JsonAdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // mask0 and a null marker fill the two trailing parameters of the defaults constructor; bits
      // 12 and 13 that are still set tell it to use the declared null defaults instead of the
      // values passed.
      val localInstance = localConstructor.newInstance(
          isPrivate ?: throw JsonAdapterUtil.missingProperty("isPrivate", "isPrivate", reader),
          company,
          vatin,
          regon,
          firstName,
          lastName,
          street ?: throw JsonAdapterUtil.missingProperty("street", "street", reader),
          streetNumber,
          regionId,
          regionName,
          postcode,
          city ?: throw JsonAdapterUtil.missingProperty("city", "city", reader),
          addressId,
          vatdph,
          mask0,
          null
      )
      return localInstance
    }
  }

  override fun toJson(writer: JsonWriter, value_: CoreCustomerBillingAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, and nullable fields are passed to
    // the nullable adapters so that their nulls reach the writer.
    writer.beginObject()
    writer.name("isPrivate")
    booleanAdapter.toJson(writer, value_.isPrivate)
    writer.name("company")
    nullableStringAdapter.toJson(writer, value_.company)
    writer.name("vatin")
    nullableStringAdapter.toJson(writer, value_.vatin)
    writer.name("regon")
    nullableStringAdapter.toJson(writer, value_.regon)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("streetNumber")
    nullableStringAdapter.toJson(writer, value_.streetNumber)
    writer.name("regionId")
    nullableIntAdapter.toJson(writer, value_.regionId)
    writer.name("regionName")
    nullableStringAdapter.toJson(writer, value_.regionName)
    writer.name("postcode")
    nullableStringAdapter.toJson(writer, value_.postcode)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("addressId")
    nullableLongAdapter.toJson(writer, value_.addressId)
    writer.name("vatdph")
    nullableStringAdapter.toJson(writer, value_.vatdph)
    writer.endObject()
  }
}
