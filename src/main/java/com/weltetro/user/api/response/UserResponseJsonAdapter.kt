/*
 * Converts UserResponse to and from a JSON object through Moshi. The constructor asks Moshi once
 * for a delegate adapter per value type, and those delegates are shared by every field of that
 * type. fromJson matches each key against options by index and keeps each decoded value in a
 * nullable local. Only after the object closes does it build UserResponse, failing on any required
 * key that never appeared. toJson writes the same keys back in a fixed order, so JSON names that
 * differ from properties (id, firstname, lastname, isSubscribedToNewsletter) survive a round trip.
 */
package com.weltetro.user.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.time.LocalDate

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class UserResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserResponse>() {
    /**
     * The position of each name is the number the when branches in fromJson match on, so
     * reordering or inserting a name here shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "gposId", "storeId",
        "email", "firstname", "lastname", "termsVersion", "privacyPolicyVersion", "gender",
        "phonePrefix", "phoneNumber", "birthDate", "addresses", "isSubscribedToNewsletter",
        "analyticsId")

    /**
     * The last argument names a property only for Moshi's error reporting and does not affect
     * decoding.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "customerId")

    /**
     * Shared by gposId, email, firstName and lastName; a null result from it is turned into an
     * exception by the callers.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "gposId")

    /**
     * Shared by storeId, termsVersion and privacyPolicyVersion.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "storeId")

    /**
     * Shared by gender, phonePrefix, phoneNumber and analyticsId, whose null results are stored as
     * they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "gender")

    /**
     * Moshi has no built-in adapter for java.time types, so the passed Moshi must supply one for
     * LocalDate or this lookup fails when the adapter is built.
     */
    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
        moshi.adapter<LocalDate?>(LocalDate::class.java, emptySet(), "birthDate")

    private val userAddressesResponseAdapter: JsonAdapter<UserAddressesResponse> =
        moshi.adapter<UserAddressesResponse>(UserAddressesResponse::class.java, emptySet(),
            "addresses")

    /**
     * The property is subscribedNewsletter but its JSON key is isSubscribedToNewsletter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
            "subscribedNewsletter")

    /**
     * Capacity 34 is the exact length of the text: 21 characters of prefix, 12 for the type name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserResponse").append(')')
    }

    /**
     * Keys may come in any order; a repeated key overwrites the earlier value, and unknown keys
     * are skipped. A JSON null for a required field throws at once, while an absent required field
     * throws only after the whole object is read.
     */
    public override fun fromJson(reader: JsonReader): UserResponse {
        reader.beginObject()
        // Every local starts as null so that "not seen yet" stays distinguishable from a decoded
        // value until construction.
        var customerId: Long? = null
        var gposId: String? = null
        var storeId: Int? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var termsVersion: Int? = null
        var privacyPolicyVersion: Int? = null
        var gender: String? = null
        var phonePrefix: String? = null
        var phoneNumber: String? = null
        var birthDate: LocalDate? = null
        var addresses: UserAddressesResponse? = null
        var subscribedNewsletter: Boolean? = null
        var analyticsId: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options and consumes it, or -1
            // without consuming it, which is why the unknown branch calls skipName.
            when (reader.selectName(options)) {
                // Index 0 is the key "id", stored as customerId.
                0 -> {
                    // customerId
                    customerId = longAdapter.fromJson(reader) ?: throw unexpectedNull("customerId",
                        "id", reader)
                }

                1 -> {
                    // gposId
                    gposId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("gposId",
                        "gposId", reader)
                }

                2 -> {
                    // storeId
                    storeId = intAdapter.fromJson(reader) ?: throw unexpectedNull("storeId",
                        "storeId", reader)
                }

                3 -> {
                    // email
                    email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email",
                        reader)
                }

                4 -> {
                    // firstName
                    firstName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstName",
                        "firstname", reader)
                }

                5 -> {
                    // lastName
                    lastName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastName",
                        "lastname", reader)
                }

                6 -> {
                    // termsVersion
                    termsVersion = intAdapter.fromJson(reader) ?: throw unexpectedNull("termsVersion",
                        "termsVersion", reader)
                }

                7 -> {
                    // privacyPolicyVersion
                    privacyPolicyVersion = intAdapter.fromJson(reader) ?: throw unexpectedNull("privacyPolicyVersion",
                        "privacyPolicyVersion", reader)
                }

                // Optional: a JSON null and an absent key both leave gender null.
                8 ->
                    // gender
                    gender = nullableStringAdapter.fromJson(reader)

                9 ->
                    // phonePrefix
                    phonePrefix = nullableStringAdapter.fromJson(reader)

                10 ->
                    // phoneNumber
                    phoneNumber = nullableStringAdapter.fromJson(reader)

                11 ->
                    // birthDate
                    birthDate = nullableLocalDateAdapter.fromJson(reader)

                // Required even though it is an object, so a JSON null here throws instead of
                // yielding an empty value.
                12 -> {
                    // addresses
                    addresses = userAddressesResponseAdapter.fromJson(reader) ?: throw unexpectedNull("addresses",
                        "addresses", reader)
                }

                13 -> {
                    // subscribedNewsletter
                    subscribedNewsletter = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("subscribedNewsletter",
                        "isSubscribedToNewsletter", reader)
                }

                14 ->
                    // analyticsId
                    analyticsId = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested objects or arrays, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // The required checks below run after endObject, so a required key may appear anywhere in
        // the object.
        reader.endObject()
        // Example: an object with every key but "email" reaches here with email still null and
        // throws missingProperty naming the property email and the JSON key email.
        var result = UserResponse(
            customerId = customerId ?: throw missingProperty("customerId", "id", reader),
            gposId = gposId ?: throw missingProperty("gposId", "gposId", reader),
            storeId = storeId ?: throw missingProperty("storeId", "storeId", reader),
            email = email ?: throw missingProperty("email", "email", reader),
            firstName = firstName ?: throw missingProperty("firstName", "firstname", reader),
            lastName = lastName ?: throw missingProperty("lastName", "lastname", reader),
            termsVersion = termsVersion ?: throw missingProperty("termsVersion", "termsVersion",
                reader),
            privacyPolicyVersion = privacyPolicyVersion ?: throw missingProperty("privacyPolicyVersion",
                "privacyPolicyVersion", reader),
            gender = gender,
            phonePrefix = phonePrefix,
            phoneNumber = phoneNumber,
            birthDate = birthDate,
            addresses = addresses ?: throw missingProperty("addresses", "addresses", reader),
            subscribedNewsletter = subscribedNewsletter ?: throw missingProperty("subscribedNewsletter",
                "isSubscribedToNewsletter", reader),
            analyticsId = analyticsId,
        )
        return result
    }

    /**
     * A null value throws instead of writing JSON null. Whether null optional fields appear in the
     * output depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value: UserResponse?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key names match options exactly, so fromJson can read back what this writes.
        writer.name("id")
        longAdapter.toJson(writer, value.customerId)
        writer.name("gposId")
        stringAdapter.toJson(writer, value.gposId)
        writer.name("storeId")
        intAdapter.toJson(writer, value.storeId)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("firstname")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastname")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("termsVersion")
        intAdapter.toJson(writer, value.termsVersion)
        writer.name("privacyPolicyVersion")
        intAdapter.toJson(writer, value.privacyPolicyVersion)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("phonePrefix")
        nullableStringAdapter.toJson(writer, value.phonePrefix)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("birthDate")
        nullableLocalDateAdapter.toJson(writer, value.birthDate)
        writer.name("addresses")
        userAddressesResponseAdapter.toJson(writer, value.addresses)
        writer.name("isSubscribedToNewsletter")
        booleanAdapter.toJson(writer, value.subscribedNewsletter)
        writer.name("analyticsId")
        nullableStringAdapter.toJson(writer, value.analyticsId)
        writer.endObject()
    }
}
