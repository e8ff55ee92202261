/*
 * Reads and writes CoreApiGoogleResult, a status string plus a list of addresses. The list adapter
 * is requested from Moshi with a parameterised List<CoreApiGoogleAddress> type. Each array element
 * is therefore parsed by the address adapter, which in turn parses geometry and coordinates. Both
 * keys are required, and any unrecognised top-level key is skipped.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CoreApiGoogleResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreApiGoogleResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status", "results")

    private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "status")

    /**
     * Without the parameterised type Moshi could not know the element class. An empty array gives
     * an empty list, which passes the null checks.
     */
    private val resultsAdapter: JsonAdapter<List<CoreApiGoogleAddress>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CoreApiGoogleAddress::class.java), emptySet(), "results")

    override fun fromJson(reader: JsonReader): CoreApiGoogleResult {
        reader.beginObject()
        var status: String? = null
        var results: List<CoreApiGoogleAddress>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                // A single bad element, such as an address without formatted_address, throws out
                // of the whole list and so out of this call.
                1 -> results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoreApiGoogleResult(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiGoogleResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("results")
        resultsAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CoreApiGoogleResult").append(')')
    }
}
