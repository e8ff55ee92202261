/*
 * Converts AddressResponse to and from JSON with Moshi, one field at a time. fromJson reads a
 * single JSON object and matches each key against the options table by position. It hands each
 * value to a per-type adapter built once in the constructor, then builds the data class only if
 * street and city were both read as non-null. toJson writes the same eighteen keys in the same
 * order, using the JSON names rather than the Kotlin property names. Both directions share the
 * options order and the adapter fields, so adding a property needs a key, a local, a when branch,
 * a constructor argument and a write step.
 */
package com.weltetro.user.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class AddressResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddressResponse>() {
    /**
     * Key order here sets the indices that selectName returns in fromJson. For example,
     * "firstname" sits at index 5 and lands in annotation6, the firstName argument, so reordering
     * this list without changing the when branches puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "isPrivate", "company", "vatin", "regon", "firstname", "lastname", "street", "streetNumber", "streetPrefix", "postcode", "regionId", "region", "city", "phonePrefix", "phoneNumber", "additionalInformation", "vatdph")
    /**
     * Boxed javaObjectType classes let these delegates return null for a JSON null; the last
     * argument is the property name Moshi reports if the adapter lookup fails.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "addressId")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPrivate")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "company")
    /**
     * Kept apart from nullableStringAdapter because street and city are non-null; the null check
     * is done at each call site in fromJson, not inside this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "street")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "regionId")
    override fun toString(): String {
        // The capacity of 37 matches the result's length: 21 characters for
        // "GeneratedJsonAdapter(", 15 for the class name and 1 for the closing bracket.
        val h = buildString(37) { append("GeneratedJsonAdapter(").append("AddressResponse").append(')') }
        return h
    }

    override fun fromJson(reader: JsonReader): AddressResponse {
        reader.beginObject()
        // Each local starts as null so an absent key can be detected after the loop; annotation8
        // holds street and annotation14 holds city.
        var annotation: Long? = null
        var annotation2: Boolean? = null
        var annotation3: String? = null
        var annotation4: String? = null
        var annotation5: String? = null
        var annotation6: String? = null
        var annotation7: String? = null
        var annotation8: String? = null
        var annotation9: String? = null
        var annotation10: String? = null
        var annotation11: String? = null
        var annotation12: Int? = null
        var annotation13: String? = null
        var annotation14: String? = null
        var annotation15: String? = null
        var annotation16: String? = null
        var annotation17: String? = null
        var annotation18: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key that is not in options, such as "country",
                    // so both its name and its value are consumed and ignored instead of failing
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> annotation = nullableLongAdapter.fromJson(reader)
                1 -> annotation2 = nullableBooleanAdapter.fromJson(reader)
                2 -> annotation3 = nullableStringAdapter.fromJson(reader)
                3 -> annotation4 = nullableStringAdapter.fromJson(reader)
                4 -> annotation5 = nullableStringAdapter.fromJson(reader)
                5 -> annotation6 = nullableStringAdapter.fromJson(reader)
                6 -> annotation7 = nullableStringAdapter.fromJson(reader)
                7 -> {
                    annotation8 = stringAdapter.fromJson(reader)
                    // A street that is present but null fails right here with unexpectedNull,
                    // naming the JSON key, before the rest of the object is read.
                    if (annotation8 == null) {
                        throw JsonErrors.unexpectedNull("street", "street", reader)
                    }
                }
                8 -> annotation9 = nullableStringAdapter.fromJson(reader)
                9 -> annotation10 = nullableStringAdapter.fromJson(reader)
                10 -> annotation11 = nullableStringAdapter.fromJson(reader)
                11 -> {
                    annotation12 = nullableIntAdapter.fromJson(reader)
                    continue
                }
                12 -> annotation13 = nullableStringAdapter.fromJson(reader)
                13 -> {
                    annotation14 = stringAdapter.fromJson(reader)
                    if (annotation14 == null) {
                        throw JsonErrors.unexpectedNull("city", "city", reader)
                    }
                }
                14 -> annotation15 = nullableStringAdapter.fromJson(reader)
                15 -> annotation16 = nullableStringAdapter.fromJson(reader)
                16 -> annotation17 = nullableStringAdapter.fromJson(reader)
                17 -> annotation18 = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // These checks run after endObject, so a key missing from the whole object is reported
        // only at this point; if both street and city are absent, street is reported because it is
        // checked first.
        if (annotation8 == null) {
            throw JsonErrors.missingProperty("street", "street", reader)
        }
        // Every nullable field keeps whatever was read, or null if its key never appeared, so
        // {"street":"A","city":"B"} yields an object with sixteen null fields.
        if (annotation14 != null) {
            return AddressResponse(annotation, annotation2, annotation3, annotation4, annotation5, annotation6, annotation7, annotation8, annotation9, annotation10,
                annotation11, annotation12, annotation13, annotation14, annotation15, annotation16, annotation17, annotation18)
        } else {
            throw JsonErrors.missingProperty("city", "city", reader)
        }
    }

    override fun toJson(writer: JsonWriter, annotation: AddressResponse?) {
        // A null AddressResponse is rejected instead of being written as JSON null; callers who
        // want that must wrap this adapter with nullSafe, as the exception message says.
        if (annotation != null) {
            writer.beginObject()
            // Keys follow the options order and use the JSON names, so id, firstname and lastname
            // round-trip through fromJson; whether null field values appear depends on the
            // writer's serializeNulls setting.
            writer.name("id")
            nullableLongAdapter.toJson(writer, annotation.addressId)
            writer.name("isPrivate")
            nullableBooleanAdapter.toJson(writer, annotation.isPrivate)
            writer.name("company")
            nullableStringAdapter.toJson(writer, annotation.company)
            writer.name("vatin")
            nullableStringAdapter.toJson(writer, annotation.vatin)
            writer.name("regon")
            nullableStringAdapter.toJson(writer, annotation.regon)
            writer.name("firstname")
            nullableStringAdapter.toJson(writer, annotation.firstName)
            writer.name("lastname")
            nullableStringAdapter.toJson(writer, annotation.lastName)
            writer.name("street")
            stringAdapter.toJson(writer, annotation.street)
            writer.name("streetNumber")
            nullableStringAdapter.toJson(writer, annotation.streetNumber)
            writer.name("streetPrefix")
            nullableStringAdapter.toJson(writer, annotation.streetPrefix)
            writer.name("postcode")
            nullableStringAdapter.toJson(writer, annotation.postcode)
            writer.name("regionId")
            nullableIntAdapter.toJson(writer, annotation.regionId)
            writer.name("region")
            nullableStringAdapter.toJson(writer, annotation.region)
            writer.name("city")
            stringAdapter.toJson(writer, annotation.city)
            writer.name("phonePrefix")
            nullableStringAdapter.toJson(writer, annotation.phonePrefix)
            writer.name("phoneNumber")
            nullableStringAdapter.toJson(writer, annotation.phoneNumber)
            writer.name("additionalInformation")
            nullableStringAdapter.toJson(writer, annotation.additionalInformation)
            writer.name("vatdph")
            nullableStringAdapter.toJson(writer, annotation.vatdph)
            writer.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
}
