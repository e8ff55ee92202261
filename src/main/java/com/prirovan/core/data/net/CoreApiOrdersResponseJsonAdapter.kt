/*
 * Converts CoreApiOrdersResponse to and from JSON, where the Kotlin properties orders and
 * pagination travel under the JSON keys data and meta. fromJson reads both keys in any order and
 * skips all other keys. Each of the two keys must be present and non-null. toJson writes both
 * values back under the same JSON names.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CoreApiOrdersResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiOrdersResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    /**
     * The last argument is the property name used in error messages, not the JSON key.
     */
    private val ordersAdapter: JsonAdapter<List<CoreApiOrder>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CoreApiOrder::class.java),
            emptySet(), "orders")

    private val paginationAdapter: JsonAdapter<PaginationApiResponse> =
            moshi.adapter(PaginationApiResponse::class.java, emptySet(), "pagination")

    /**
     * 43 is the sum of a 21-character prefix, a 21-character class name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("CoreApiOrdersResponse").append(')') }

    public override fun fromJson(reader: JsonReader): CoreApiOrdersResponse {
        var orders: List<CoreApiOrder>? = null
        var pagination: PaginationApiResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Errors name both the property and its JSON key, so a null data value reports
                    // orders and data together.
                    orders = ordersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orders", "data", reader)
                }
                1 -> {
                    pagination = paginationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pagination", "meta", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that lacks either data or meta fails here, after endObject, even if the other
        // key was valid.
        return CoreApiOrdersResponse(
                orders = orders ?: throw Util.missingProperty("orders", "data", reader),
                pagination = pagination ?: throw Util.missingProperty("pagination", "meta", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoreApiOrdersResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        ordersAdapter.toJson(writer, value_.orders)
        writer.name("meta")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.endObject()
    }
}
