/*
 * Converts CoreApiReturnCourierInfo to and from a flat JSON object with seven keys. fromJson
 * collects each key into a nullable local. It then builds the model only if every local was
 * filled. toJson writes all seven keys in declaration order. The index of each key in options is
 * the branch number in fromJson, so both lists must change together.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.LocalDateTime
import com.squareup.moshi.internal.Util as JsonErrors

class CoreApiReturnCourierInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreApiReturnCourierInfo>() {
    /**
     * The key order here fixes the indices 0 to 6 that the when branches below depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "address",
            "city", "postCode", "country", "courierDate")

    /**
     * One String adapter is shared by all six text fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "firstName")

    /**
     * This is looked up once, when the adapter is built, from the Moshi instance that is passed
     * in.
     */
    private val dateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "courierDate")

    override fun fromJson(reader: JsonReader): CoreApiReturnCourierInfo {
        // Each local stays null until its key is read, which lets the later checks tell which keys
        // were missing.
        var firstName: String? = null
        var lastName: String? = null
        var address: String? = null
        var city: String? = null
        var postCode: String? = null
        var country: String? = null
        var courierDate: LocalDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys that are not listed give -1 and are skipped with their values, so extra server
            // fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once with unexpectedNull, which names both the
                // property and the JSON key.
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("firstName", "firstName", reader)
                1 -> lastName = stringAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("lastName", "lastName", reader)
                2 -> address = stringAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("address", "address", reader)
                3 -> city = stringAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("city", "city", reader)
                4 -> postCode = stringAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("postCode", "postCode", reader)
                5 -> country = stringAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("country", "country", reader)
                6 -> courierDate = dateTimeAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("courierDate", "courierDate", reader)
            }
        }
        // Missing keys are checked only after the whole object is consumed.
        reader.endObject()
        // Checks run in argument order, so only the first absent key is reported; an object
        // without "city" or "country" fails on city.
        return CoreApiReturnCourierInfo(
                firstName = firstName ?: throw JsonErrors.missingProperty("firstName", "firstName", reader),
                lastName = lastName ?: throw JsonErrors.missingProperty("lastName", "lastName", reader),
                address = address ?: throw JsonErrors.missingProperty("address", "address", reader),
                city = city ?: throw JsonErrors.missingProperty("city", "city", reader),
                postCode = postCode ?: throw JsonErrors.missingProperty("postCode", "postCode", reader),
                country = country ?: throw JsonErrors.missingProperty("country", "country", reader),
                courierDate = courierDate ?: throw JsonErrors.missingProperty("courierDate", "courierDate", reader)
        )
    }

    /**
     * Nullable values must go through nullSafe; a null here is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: CoreApiReturnCourierInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always contains all seven keys, because every property is non-null.
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("postCode")
        stringAdapter.toJson(writer, value_.postCode)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("courierDate")
        dateTimeAdapter.toJson(writer, value_.courierDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CoreApiReturnCourierInfo"})"
}
