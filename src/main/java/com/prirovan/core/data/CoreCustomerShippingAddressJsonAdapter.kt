/*
 * Converts CoreCustomerShippingAddress to and from JSON objects with Moshi, using one delegate
 * adapter per value type. fromJson reads keys in any order into local variables, matching names
 * through options, and builds the address once the object ends; toJson writes all twelve
 * properties in a fixed order. firstName, lastName, street and city must be non-null strings.
 * streetNumber, streetPrefix and addressId are tracked in a bit mask, so that absent ones fall
 * back to the constructor's defaults through a reflectively found, cached constructor.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoreCustomerShippingAddressJsonAdapter(moshi: Moshi) : JsonAdapter<CoreCustomerShippingAddress>() {
    /**
     * selectName returns the index of the name in this list, so the when branches in fromJson must
     * keep the same numbering; reordering or inserting a name means renumbering those branches and
     * any mask bit tied to an index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName",
            "lastName", "phone", "street", "streetNumber", "streetPrefix", "postcode", "regionId",
            "regionName", "city", "additionalInformation", "addressId")

    /**
     * Shared by firstName, lastName, street and city; it returns null for an explicit JSON null,
     * which is why every use of it is followed by a null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "firstName")

    private val phoneNumberAdapter: JsonAdapter<CorePhoneNumber?> = moshi.adapter(
            CorePhoneNumber::class.java, emptySet(), "phone")

    /**
     * Used for every optional string property, so a JSON null simply leaves that property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "streetNumber")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "regionId")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "addressId")

    @Volatile
    private var constructorRef: Constructor<CoreCustomerShippingAddress>? = null

    override fun fromJson(reader: JsonReader): CoreCustomerShippingAddress {
        reader.beginObject()
        // Each bit is cleared when the matching defaulted property is read
        var mask0 = -1
        // Every property starts as null so that a key absent from the input can still be detected
        // after the loop; required ones are checked only then.
        var firstName: String? = null
        var lastName: String? = null
        var phone: CorePhoneNumber? = null
        var street: String? = null
        var streetNumber: String? = null
        var streetPrefix: String? = null
        var postcode: String? = null
        var regionId: Int? = null
        var regionName: String? = null
        var city: String? = null
        var additionalInformation: String? = null
        var addressId: Long? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped; a key that appears twice overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    firstName = stringAdapter.fromJson(reader)
                    if (firstName == null) {
                        // An explicit null fails here with the reader's path, while a key that
                        // never appears fails later, after the object ends, as a missing property.
                        throw Util.unexpectedNull("firstName", "firstName", reader)
                    }
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                    if (lastName == null) {
                        throw Util.unexpectedNull("lastName", "lastName", reader)
                    }
                }
                2 -> phone = phoneNumberAdapter.fromJson(reader)

                3 -> {
                    street = stringAdapter.fromJson(reader)
                    if (street == null) {
                        throw Util.unexpectedNull("street", "street", reader)
                    }
                }
                4 -> {
                    streetNumber = nullableStringAdapter.fromJson(reader)
                    // Bit 4 is this parameter's position in the constructor, as Kotlin's default
                    // mask requires; the value read is kept even when it is null, replacing the
                    // default.
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    streetPrefix = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                // postcode, regionId, regionName and additionalInformation have no mask bit, so
                // when their keys are absent the constructor just receives null for them.
                6 -> postcode = nullableStringAdapter.fromJson(reader)

                7 -> regionId = nullableIntAdapter.fromJson(reader)

                8 -> regionName = nullableStringAdapter.fromJson(reader)

                9 -> {
                    city = stringAdapter.fromJson(reader)
                    if (city == null) {
                        throw Util.unexpectedNull("city", "city", reader)
                    }
                }
                10 -> additionalInformation = nullableStringAdapter.fromJson(reader)

                11 -> {
                    addressId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used
        if (mask0 == -2097) {
            return CoreCustomerShippingAddress(
                    firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                    lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                    phone = phone,
                    street = street ?: throw Util.missingProperty("street", "street", reader),
                    streetNumber = streetNumber,
                    streetPrefix = streetPrefix,
                    postcode = postcode,
                    regionId = regionId,
                    regionName = regionName,
                    city = city ?: throw Util.missingProperty("city", "city", reader),
                    additionalInformation = additionalInformation,
                    addressId = addressId)
        }
        // Otherwise the synthetic defaults constructor fills in the missing ones
        val localConstructor: Constructor<CoreCustomerShippingAddress> = this.constructorRef
                ?: CoreCustomerShippingAddress::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, CorePhoneNumber::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // After the twelve values come the mask, whose still-set bits tell the constructor which
        // parameters to replace with defaults, and null for the marker parameter; for example, if
        // only addressId was absent, bit 11 stays set and addressId gets its default.
        return localConstructor.newInstance(
                firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                phone,
                street ?: throw Util.missingProperty("street", "street", reader),
                streetNumber,
                streetPrefix,
                postcode,
                regionId,
                regionName,
                city ?: throw Util.missingProperty("city", "city", reader),
                additionalInformation,
                addressId,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: CoreCustomerShippingAddress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in the same order as options, nullable ones included, each null
        // value going to its own adapter.
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)

        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)

        writer.name("phone")
        phoneNumberAdapter.toJson(writer, value.phone)

        writer.name("street")
        stringAdapter.toJson(writer, value.street)

        writer.name("streetNumber")
        nullableStringAdapter.toJson(writer, value.streetNumber)

        writer.name("streetPrefix")
        nullableStringAdapter.toJson(writer, value.streetPrefix)

        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value.postcode)

        writer.name("regionId")
        nullableIntAdapter.toJson(writer, value.regionId)

        writer.name("regionName")
        nullableStringAdapter.toJson(writer, value.regionName)

        writer.name("city")
        stringAdapter.toJson(writer, value.city)

        writer.name("additionalInformation")
        nullableStringAdapter.toJson(writer, value.additionalInformation)

        writer.name("addressId")
        nullableLongAdapter.toJson(writer, value.addressId)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 49 is the exact length of the result: 21 characters of prefix, 27 of the class
        // name and one closing parenthesis.
        return StringBuilder(49)
                .append("GeneratedJsonAdapter(").append("CoreCustomerShippingAddress")
                .append(')').toString()
    }
}
