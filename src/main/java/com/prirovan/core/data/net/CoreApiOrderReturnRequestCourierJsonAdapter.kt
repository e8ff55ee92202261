/*
 * Converts CoreApiOrderReturnRequestCourier to and from JSON with Moshi, matching each JSON key to
 * a constructor property. fromJson reads keys in any order into local nullable holders and ignores
 * unknown keys. It then checks that every required property was present before building the
 * object. toJson writes all fourteen keys in declaration order. Both directions hand each value to
 * one of four child adapters taken from the Moshi instance at construction, so that instance must
 * be able to supply a LocalDate adapter.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDate

class CoreApiOrderReturnRequestCourierJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiOrderReturnRequestCourier>() {
    /**
     * Position in this list is the index selectName returns, so it must stay aligned with the when
     * branches in fromJson. Inserting a name before "city", for example, would shift city to index
     * 10 and store its value into country.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "courierDate", "firstName", "lastName", "email", "phonePrefix",
            "phoneNumber", "street", "streetNumber", "postCode", "city", "country",
            "additionalInformation", "regionId", "region",
        )

    /**
     * Moshi's built-in adapters do not cover java.time.LocalDate, so constructing this adapter
     * fails unless one is registered on the Moshi instance. That adapter alone decides the date's
     * JSON format.
     */
    private val courierDateAdapter: JsonAdapter<LocalDate> =
        moshi.adapter(LocalDate::class.java, emptySet(), "courierDate")
    /**
     * Shared by all ten required String fields. The field name passed here is only a label, not a
     * limit to firstName.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "firstName")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "additionalInformation")
    /**
     * Uses the boxed Integer type, so a JSON null for regionId reads as null instead of failing as
     * a primitive int adapter would.
     */
    private val nullableIntegerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "regionId")

    override fun fromJson(reader: JsonReader): CoreApiOrderReturnRequestCourier {
        reader.beginObject()

        // Each holder starts null, so after the loop null means the key never appeared. For the
        // three optional fields, an absent key and an explicit null therefore end up the same.
        var courierDate: LocalDate? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var phonePrefix: String? = null
        var phoneNumber: String? = null
        var street: String? = null
        var streetNumber: String? = null
        var postCode: String? = null
        var city: String? = null
        var country: String? = null
        var additionalInformation: String? = null
        var regionId: Int? = null
        var region: String? = null

        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its options index. On -1 nothing is
            // consumed, so both the name and its value must be skipped to keep the reader in
            // place. A repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    courierDate = courierDateAdapter.fromJson(reader)
                    // A key present with JSON null fails here with unexpectedNull. This is
                    // distinct from the missingProperty error raised after the loop when the key
                    // is absent.
                    if (courierDate == null) throw Util.unexpectedNull("courierDate", "courierDate", reader)
                }
                1 -> {
                    firstName = stringAdapter.fromJson(reader)
                    if (firstName == null) throw Util.unexpectedNull("firstName", "firstName", reader)
                }
                2 -> {
                    lastName = stringAdapter.fromJson(reader)
                    if (lastName == null) throw Util.unexpectedNull("lastName", "lastName", reader)
                }
                3 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) throw Util.unexpectedNull("email", "email", reader)
                }
                4 -> {
                    phonePrefix = stringAdapter.fromJson(reader)
                    if (phonePrefix == null) throw Util.unexpectedNull("phonePrefix", "phonePrefix", reader)
                }
                5 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    if (phoneNumber == null) throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                }
                6 -> {
                    street = stringAdapter.fromJson(reader)
                    if (street == null) throw Util.unexpectedNull("street", "street", reader)
                }
                7 -> {
                    streetNumber = stringAdapter.fromJson(reader)
                    if (streetNumber == null) throw Util.unexpectedNull("streetNumber", "streetNumber", reader)
                }
                8 -> {
                    postCode = stringAdapter.fromJson(reader)
                    if (postCode == null) throw Util.unexpectedNull("postCode", "postCode", reader)
                }
                9 -> {
                    city = stringAdapter.fromJson(reader)
                    if (city == null) throw Util.unexpectedNull("city", "city", reader)
                }
                10 -> {
                    country = stringAdapter.fromJson(reader)
                    if (country == null) throw Util.unexpectedNull("country", "country", reader)
                }
                11 -> additionalInformation = nullableStringAdapter.fromJson(reader)
                12 -> regionId = nullableIntegerAdapter.fromJson(reader)
                13 -> region = nullableStringAdapter.fromJson(reader)
            }
        }

        // Consumes the closing brace, so the reader sits just past this object when control
        // returns to the caller.
        reader.endObject()

        // Checked in declaration order, so only the first absent required key is reported. An
        // object lacking both email and city fails naming email, and an empty {} fails on
        // courierDate.
        if (courierDate == null) throw Util.missingProperty("courierDate", "courierDate", reader)
        if (firstName == null) throw Util.missingProperty("firstName", "firstName", reader)
        if (lastName == null) throw Util.missingProperty("lastName", "lastName", reader)
        if (email == null) throw Util.missingProperty("email", "email", reader)
        if (phonePrefix == null) throw Util.missingProperty("phonePrefix", "phonePrefix", reader)
        if (phoneNumber == null) throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
        if (street == null) throw Util.missingProperty("street", "street", reader)
        if (streetNumber == null) throw Util.missingProperty("streetNumber", "streetNumber", reader)
        if (postCode == null) throw Util.missingProperty("postCode", "postCode", reader)
        if (city == null) throw Util.missingProperty("city", "city", reader)
        if (country == null) throw Util.missingProperty("country", "country", reader)

        return CoreApiOrderReturnRequestCourier(
            courierDate = courierDate,
            firstName = firstName,
            lastName = lastName,
            email = email,
            phonePrefix = phonePrefix,
            phoneNumber = phoneNumber,
            street = street,
            streetNumber = streetNumber,
            postCode = postCode,
            city = city,
            country = country,
            additionalInformation = additionalInformation,
            regionId = regionId,
            region = region,
        )
    }

    /**
     * The value itself must be non-null. Callers that need to write a null courier must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CoreApiOrderReturnRequestCourier?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("courierDate")
        courierDateAdapter.toJson(writer, value.courierDate)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("phonePrefix")
        stringAdapter.toJson(writer, value.phonePrefix)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("streetNumber")
        stringAdapter.toJson(writer, value.streetNumber)
        writer.name("postCode")
        stringAdapter.toJson(writer, value.postCode)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        // For a null optional value, Moshi's JsonWriter drops the pending name unless
        // serializeNulls is enabled, so the key is omitted rather than written as null.
        writer.name("additionalInformation")
        nullableStringAdapter.toJson(writer, value.additionalInformation)
        writer.name("regionId")
        nullableIntegerAdapter.toJson(writer, value.regionId)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value.region)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiOrderReturnRequestCourier)"
}
