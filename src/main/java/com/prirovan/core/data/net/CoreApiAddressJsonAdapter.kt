/*
 * Reads and writes CoreApiAddress as a JSON object, using the same keys the Moshi annotations
 * declare. Reading matches each key against options and stores its value in a local variable. Once
 * the object ends, it builds the address, throwing when street or city is null or absent. Writing
 * emits every property in a fixed order under its JSON key. The per-type adapters are looked up
 * once from the given Moshi instance at construction and reused on every call.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiAddressJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiAddress>() {
    /**
     * Each name's position is the index selectName returns, so reordering this list requires
     * renumbering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "isPrivate", "company",
            "vatin", "regon", "firstname", "lastname", "street", "streetNumber", "streetPrefix",
            "postcode", "regionId", "region", "city", "phonePrefix", "phoneNumber",
            "additionalInformation", "vatdph")

    /**
     * The boxed Long type lets the result be null, matching the nullable addressId.
     */
    private val addressIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "addressId")

    private val isPrivateAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isPrivate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "company")

    /**
     * This is the same String type as nullableStringAdapter but declared non-null. Its fromJson
     * can still yield null, which fromJson below turns into an error for street and city.
     */
    private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "street")

    private val regionIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "regionId")

    override fun fromJson(reader: JsonReader): CoreApiAddress {
        // Each local stays null until its key is seen, so an absent key and an explicit null give
        // the same result for optional properties.
        var addressId: Long? = null
        var isPrivate: Boolean? = null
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

        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value, so the last occurrence wins; for
            // example, two street entries keep the second.
            when (reader.selectName(options)) {
                0 -> addressId = addressIdAdapter.fromJson(reader)
                1 -> isPrivate = isPrivateAdapter.fromJson(reader)
                2 -> company = nullableStringAdapter.fromJson(reader)
                3 -> vatin = nullableStringAdapter.fromJson(reader)
                4 -> regon = nullableStringAdapter.fromJson(reader)
                5 -> firstName = nullableStringAdapter.fromJson(reader)
                6 -> lastName = nullableStringAdapter.fromJson(reader)
                // A present but null street fails here, before the rest of the object is read,
                // whereas an absent street only fails after endObject.
                7 -> street = nonNullStringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("street", "street", reader)
                8 -> streetNumber = nullableStringAdapter.fromJson(reader)
                9 -> streetPrefix = nullableStringAdapter.fromJson(reader)
                10 -> postcode = nullableStringAdapter.fromJson(reader)
                11 -> regionId = regionIdAdapter.fromJson(reader)
                12 -> region = nullableStringAdapter.fromJson(reader)
                13 -> city = nonNullStringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("city", "city", reader)
                14 -> phonePrefix = nullableStringAdapter.fromJson(reader)
                15 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                16 -> additionalInformation = nullableStringAdapter.fromJson(reader)
                17 -> vatdph = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped so the reader stays on the next key;
                    // skipping only the name would leave it on a value.
                    reader.skipValue()
                }
            }
        }
        // A missing street or city can only be detected once the object is closed, since keys may
        // arrive in any order.
        reader.endObject()
        return CoreApiAddress(
                addressId = addressId,
                isPrivate = isPrivate,
                company = company,
                vatin = vatin,
                regon = regon,
                firstName = firstName,
                lastName = lastName,
                street = street ?: throw Util.missingProperty("street", "street", reader),
                streetNumber = streetNumber,
                streetPrefix = streetPrefix,
                postcode = postcode,
                regionId = regionId,
                region = region,
                city = city ?: throw Util.missingProperty("city", "city", reader),
                phonePrefix = phonePrefix,
                phoneNumber = phoneNumber,
                additionalInformation = additionalInformation,
                vatdph = vatdph
        )
    }

    /**
     * A null address is rejected rather than written as JSON null; wrapping this adapter with
     * nullSafe() handles that case.
     */
    override fun toJson(writer: JsonWriter, value_: CoreApiAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The keys written here mirror the options list, so output read back by fromJson lands in
        // the same properties, with id, firstname and lastname differing from the Kotlin names.
        writer.name("id")
        addressIdAdapter.toJson(writer, value_.addressId)
        writer.name("isPrivate")
        isPrivateAdapter.toJson(writer, value_.isPrivate)
        writer.name("company")
        nullableStringAdapter.toJson(writer, value_.company)
        writer.name("vatin")
        nullableStringAdapter.toJson(writer, value_.vatin)
        writer.name("regon")
        nullableStringAdapter.toJson(writer, value_.regon)
        writer.name("firstname")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastname")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("street")
        // street and city are never null on a constructed address, so the non-null adapter always
        // receives a value.
        nonNullStringAdapter.toJson(writer, value_.street)
        writer.name("streetNumber")
        nullableStringAdapter.toJson(writer, value_.streetNumber)
        writer.name("streetPrefix")
        nullableStringAdapter.toJson(writer, value_.streetPrefix)
        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value_.postcode)
        writer.name("regionId")
        regionIdAdapter.toJson(writer, value_.regionId)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value_.region)
        writer.name("city")
        nonNullStringAdapter.toJson(writer, value_.city)
        writer.name("phonePrefix")
        nullableStringAdapter.toJson(writer, value_.phonePrefix)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("additionalInformation")
        nullableStringAdapter.toJson(writer, value_.additionalInformation)
        writer.name("vatdph")
        nullableStringAdapter.toJson(writer, value_.vatdph)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted class for debugging output.
     */
    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(CoreApiAddress)"
    }
}
