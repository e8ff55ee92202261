/*
 * Maps CoreApiReturnsResponse to a JSON object whose data key holds the list of returns and whose
 * meta key holds pagination. Reading matches the JSON keys from options, while error messages
 * report both the Kotlin property and the JSON key. Writing emits data then meta through the same
 * delegate adapters.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CoreApiReturnsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiReturnsResponse>() {
    private val options = JsonReader.Options.of(
        "data", "meta")

    /**
     * Built from a parameterized List<CoreApiReturn> type so that Moshi resolves the element
     * adapter rather than treating the value as a raw List.
     */
    private val returnsAdapter =
        moshi.adapter<List<CoreApiReturn>>(Types.newParameterizedType(List::class.java, CoreApiReturn::class.java), emptySet(), "returns")

    private val paginationAdapter: JsonAdapter<PaginationApiResponse> = moshi.adapter(PaginationApiResponse::class.java, emptySet(), "pagination")

    override fun fromJson(reader: JsonReader): CoreApiReturnsResponse {
        var returns: List<CoreApiReturn>? = null
        var pagination: PaginationApiResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The first argument names the property and the second the JSON key, so a null
                // data array is reported as returns/data; an empty array is accepted.
                0 -> returns = returnsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returns", "data", reader)
                1 -> pagination = paginationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pagination", "meta", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return CoreApiReturnsResponse(
            returns ?: throw Util.missingProperty("returns", "data", reader),
            pagination ?: throw Util.missingProperty("pagination", "meta", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CoreApiReturnsResponse?) {
        writer.run { writeResponse(this, value_) }
    }

    fun writeResponse(writer: JsonWriter, value_: CoreApiReturnsResponse?) {
        // A null response throws; wrap the adapter with nullSafe() to get nullable output.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        returnsAdapter.toJson(writer, value_.returns)
        writer.name("meta")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiReturnsResponse)"
}
