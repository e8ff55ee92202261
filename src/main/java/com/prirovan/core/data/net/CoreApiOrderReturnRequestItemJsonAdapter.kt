/*
 * Converts CoreApiOrderReturnRequestItem to and from JSON with Moshi. fromJson loops over keys in
 * any order, skips unknown ones and stores the three known values in nullable locals, then
 * requires all three to be present. toJson writes them back in declaration order. Every property
 * is required, so no value can come through as null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiOrderReturnRequestItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiOrderReturnRequestItem>() {
    /**
     * Indices 0, 1 and 2 here select the when branches in fromJson, so the two must keep the same
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("orderItemId", "requestedQty", "reason")

    /**
     * Primitive long and int adapters are not null-safe: a JSON null fails inside the reader. So
     * does a number outside the type's range; for example, a requestedQty of 3000000000 exceeds
     * Int.MAX_VALUE and is rejected.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "orderItemId")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "requestedQty")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "reason")

    override fun fromJson(reader: JsonReader): CoreApiOrderReturnRequestItem {
        reader.beginObject()

        var orderItemId: Long? = null
        var requestedQty: Int? = null
        var reason: String? = null

        while (reader.hasNext()) {
            // Unmatched names return -1 and are skipped along with their values, and a repeated
            // key overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    orderItemId = longAdapter.fromJson(reader)
                    if (orderItemId == null) throw Util.unexpectedNull("orderItemId", "orderItemId", reader)
                }
                1 -> {
                    requestedQty = intAdapter.fromJson(reader)
                    if (requestedQty == null) throw Util.unexpectedNull("requestedQty", "requestedQty", reader)
                }
                2 -> {
                    reason = stringAdapter.fromJson(reader)
                    if (reason == null) throw Util.unexpectedNull("reason", "reason", reader)
                }
            }
        }

        reader.endObject()

        // A key absent from the object leaves its holder null and fails here. The order checked is
        // orderItemId, then requestedQty, then reason.
        if (orderItemId == null) throw Util.missingProperty("orderItemId", "orderItemId", reader)
        if (requestedQty == null) throw Util.missingProperty("requestedQty", "requestedQty", reader)
        if (reason == null) throw Util.missingProperty("reason", "reason", reader)

        return CoreApiOrderReturnRequestItem(
            orderItemId = orderItemId,
            requestedQty = requestedQty,
            reason = reason,
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiOrderReturnRequestItem?) {
        // A null value throws here; wrap this adapter with nullSafe() to allow nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderItemId")
        longAdapter.toJson(writer, value.orderItemId)
        writer.name("requestedQty")
        intAdapter.toJson(writer, value.requestedQty)
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiOrderReturnRequestItem)"
}
