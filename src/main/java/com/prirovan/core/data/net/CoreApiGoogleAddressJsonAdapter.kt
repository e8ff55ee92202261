/*
 * Reads and writes CoreApiGoogleAddress as a JSON object whose address text sits under
 * formatted_address. The nested geometry goes to the adapter Moshi supplies for
 * CoreApiGoogleGeometry, so parsing recurses into geometry and then into location. Both fields are
 * required: fromJson throws if either is null or absent, and toJson always writes both keys.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoreApiGoogleAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreApiGoogleAddress>() {

    /**
     * Index 1 matches the JSON key formatted_address, not the Kotlin property name
     * formattedAddress.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("geometry", "formatted_address")

    private val geometryAdapter: JsonAdapter<CoreApiGoogleGeometry> =
        moshi.adapter(CoreApiGoogleGeometry::class.java, emptySet(), "geometry")

    private val formattedAddressAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "formattedAddress")

    override fun fromJson(reader: JsonReader): CoreApiGoogleAddress {
        reader.beginObject()
        var geometry: CoreApiGoogleGeometry? = null
        var formattedAddress: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> geometry = geometryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geometry", "geometry", reader)
                // Error reports give the property name first and the JSON key second, so a null
                // here names both formattedAddress and formatted_address.
                1 -> formattedAddress = formattedAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formattedAddress", "formatted_address", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked only after endObject, so key order does not matter: formatted_address
        // placed before geometry parses the same way.
        return CoreApiGoogleAddress(
            geometry = geometry ?: throw Util.missingProperty("geometry", "geometry", reader),
            formattedAddress = formattedAddress ?: throw Util.missingProperty("formattedAddress", "formatted_address", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiGoogleAddress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("geometry")
        geometryAdapter.toJson(writer, value.geometry)
        writer.name("formatted_address")
        formattedAddressAdapter.toJson(writer, value.formattedAddress)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CoreApiGoogleAddress").append(')')
    }
}
