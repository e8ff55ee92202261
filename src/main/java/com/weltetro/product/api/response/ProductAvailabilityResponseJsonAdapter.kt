/*
 * Converts ProductAvailabilityResponse to and from JSON objects with Moshi, with one key per
 * constructor property. fromJson reads keys in any order into local nullable holders and uses
 * options to turn each key into a branch index. It builds the object only after the closing brace
 * is consumed, and fails if any key was absent or null. toJson writes all fourteen keys in the
 * same order as options. The three child adapters are fetched once, at construction, and reused
 * for every call.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi is used only to look up the String, Double and Int adapters below and is not kept as a
 * property.
 */
internal class ProductAvailabilityResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductAvailabilityResponse>() {
    /**
     * Positions here are the indices that selectName returns and that the when branches in
     * fromJson match on, so inserting or reordering a key means renumbering those branches; for
     * example "city" is index 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "postcode",
        "lat",
        "lon",
        "openHourWeek",
        "openHourSaturday",
        "openHourSunday",
        "phoneNumber",
        "email",
        "city",
        "address",
        "name",
        "country",
        "productStockAmount",
        "stockLevel"
    )

    /**
     * One String adapter serves all ten text fields; the trailing "postcode" is only the property
     * name Moshi reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "postcode"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
        Double::class.javaPrimitiveType,
        emptySet(), "lat"
    )

    /**
     * Shared by productStockAmount and stockLevel; a fractional number such as 2.5, or one beyond
     * Int range, makes the reader throw instead of truncating.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType,
        emptySet(), "productStockAmount"
    )

    override fun fromJson(reader: JsonReader): ProductAvailabilityResponse {
        // Null here means "not yet seen", and a holder still null after the loop is what marks a
        // key as missing.
        var postcode: String? = null
        var lat: Double? = null
        var lon: Double? = null
        var openHourWeek: String? = null
        var openHourSaturday: String? = null
        var openHourSunday: String? = null
        var phoneNumber: String? = null
        var email: String? = null
        var city: String? = null
        var address: String? = null
        var name: String? = null
        var country: String? = null
        var productStockAmount: Int? = null
        var stockLevel: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unlisted key; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null fails here with unexpectedNull, which names both the property and
                // the JSON key, because every constructor property is non-null.
                0 -> postcode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "postcode", "postcode",
                        reader
                    )
                1 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lat", "lat",
                    reader
                )
                2 -> lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lon", "lon",
                    reader
                )
                3 -> openHourWeek = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "openHourWeek",
                        "openHourWeek", reader
                    )
                4 -> openHourSaturday = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "openHourSaturday",
                        "openHourSaturday", reader
                    )
                5 -> openHourSunday = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "openHourSunday",
                        "openHourSunday", reader
                    )
                6 -> phoneNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "phoneNumber",
                        "phoneNumber", reader
                    )
                7 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email",
                    "email", reader
                )
                8 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "city",
                    "city", reader
                )
                9 -> address = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "address",
                        "address", reader
                    )
                10 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name", reader
                )
                11 -> country = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "country",
                        "country", reader
                    )
                12 -> productStockAmount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "productStockAmount", "productStockAmount",
                        reader
                    )
                13 -> stockLevel = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "stockLevel", "stockLevel",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName drops the key
                    // and skipValue drops its whole value, nested objects included; leaving out
                    // either would misalign the reader.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace first leaves the reader just past this object, which a
        // caller reading an enclosing array or object relies on.
        reader.endObject()
        // Arguments are checked left to right, so {"postcode":"1000"} fails with missingProperty
        // on lat, the first absent key in this list.
        return ProductAvailabilityResponse(
            postcode = postcode ?: throw Util.missingProperty("postcode",
                "postcode", reader),
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
            openHourWeek = openHourWeek ?: throw Util.missingProperty("openHourWeek",
                "openHourWeek", reader),
            openHourSaturday = openHourSaturday ?: throw Util.missingProperty(
                "openHourSaturday",
                "openHourSaturday",
                reader),
            openHourSunday = openHourSunday ?: throw Util.missingProperty("openHourSunday",
                "openHourSunday", reader),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber",
                "phoneNumber", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            country = country ?: throw Util.missingProperty("country", "country", reader),
            productStockAmount = productStockAmount ?: throw
                Util.missingProperty("productStockAmount", "productStockAmount",
                    reader),
            stockLevel = stockLevel ?: throw Util.missingProperty("stockLevel",
                "stockLevel", reader)
        )
    }

    /**
     * Every property is written unconditionally, so the output always has all fourteen keys, in
     * options order.
     */
    override fun toJson(writer: JsonWriter, value: ProductAvailabilityResponse?) {
        // A null value throws instead of writing JSON null; callers that need null must wrap the
        // adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postcode")
        stringAdapter.toJson(writer, value.postcode)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value.lon)
        writer.name("openHourWeek")
        stringAdapter.toJson(writer, value.openHourWeek)
        writer.name("openHourSaturday")
        stringAdapter.toJson(writer, value.openHourSaturday)
        writer.name("openHourSunday")
        stringAdapter.toJson(writer, value.openHourSunday)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("productStockAmount")
        intAdapter.toJson(writer, value.productStockAmount)
        writer.name("stockLevel")
        intAdapter.toJson(writer, value.stockLevel)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 49 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 27
        // for the class name and 1 for the closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("ProductAvailabilityResponse").append(')')
        }
    }
}
