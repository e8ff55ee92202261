/*
 * Maps ProductUnitPrices to and from a flat JSON object with five required keys. fromJson scans
 * the object once and routes each recognised key, by its index in options, to one of two shared
 * adapters: one for Doubles and one for Strings. The results go into nullable locals. After the
 * object is closed, it checks that all five keys were seen and builds the value. toJson writes the
 * five keys back in declaration order.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProductUnitPricesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductUnitPrices>() {
    /**
     * These names map to indices 0 through 4 in fromJson; adding a field means adding its name
     * here and a branch with the next index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("unitPrice", "formattedUnitPrice", "mobileUnitPrice",
        "formattedMobileUnitPrice", "measurementUnit")

    /**
     * Shared by unitPrice and mobileUnitPrice; the field name given is only the first of them.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "unitPrice")

    /**
     * Shared by the three string fields: the two formatted prices and measurementUnit.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "formattedUnitPrice")

    /**
     * The capacity 39 equals the length of the built text: 21 characters before the class name, 17
     * for ProductUnitPrices and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ProductUnitPrices").append(')') }

    override fun fromJson(reader: JsonReader): ProductUnitPrices {
        var unitPrice: Double? = null
        var formattedUnitPrice: String? = null
        var mobileUnitPrice: Double? = null
        var formattedMobileUnitPrice: String? = null
        var measurementUnit: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON 4.99 becomes the double 4.99, and its formatted text arrives under a
                // separate key; a JSON null throws instead of defaulting to zero.
                0 -> unitPrice = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("unitPrice",
                    "unitPrice", reader)
                1 -> formattedUnitPrice = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "formattedUnitPrice", "formattedUnitPrice", reader)
                2 -> mobileUnitPrice = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "mobileUnitPrice", "mobileUnitPrice", reader)
                3 -> formattedMobileUnitPrice = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("formattedMobileUnitPrice", "formattedMobileUnitPrice",
                        reader)
                4 -> measurementUnit = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "measurementUnit", "measurementUnit", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so when several keys are absent the error names the
        // first one: an object lacking both mobileUnitPrice and measurementUnit reports
        // mobileUnitPrice.
        return ProductUnitPrices(
            unitPrice = unitPrice ?: throw missingProperty("unitPrice", "unitPrice", reader),
            formattedUnitPrice = formattedUnitPrice ?: throw
                    missingProperty("formattedUnitPrice", "formattedUnitPrice", reader),
            mobileUnitPrice = mobileUnitPrice ?: throw
                    missingProperty("mobileUnitPrice", "mobileUnitPrice", reader),
            formattedMobileUnitPrice = formattedMobileUnitPrice ?: throw
                    missingProperty("formattedMobileUnitPrice", "formattedMobileUnitPrice", reader),
            measurementUnit = measurementUnit ?: throw
                    missingProperty("measurementUnit", "measurementUnit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductUnitPrices?) {
        // A null value throws before anything is written, so the writer is left untouched; a
        // nullSafe wrapper deals with null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
        }

        writer.beginObject()
        // Keys are written in this fixed order whatever order they were read in, using the same
        // adapters that fromJson reads with.
        writer.name("unitPrice")
        doubleAdapter.toJson(writer, value_.unitPrice)
        writer.name("formattedUnitPrice")
        stringAdapter.toJson(writer, value_.formattedUnitPrice)
        writer.name("mobileUnitPrice")
        doubleAdapter.toJson(writer, value_.mobileUnitPrice)
        writer.name("formattedMobileUnitPrice")
        stringAdapter.toJson(writer, value_.formattedMobileUnitPrice)
        writer.name("measurementUnit")
        stringAdapter.toJson(writer, value_.measurementUnit)
        writer.endObject()
    }
}
