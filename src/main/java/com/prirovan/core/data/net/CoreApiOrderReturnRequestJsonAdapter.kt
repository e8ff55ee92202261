/*
 * Converts CoreApiOrderReturnRequest to and from a JSON object with seven keys. The child adapters
 * are built once from the supplied Moshi instance. fromJson reads the object key by key, matches
 * each name against the options table by index, stores values in local variables, and builds the
 * request only after endObject. toJson writes the same keys in a fixed order. Two String adapters
 * are shared across several fields, and no adapter field holds per-call state.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CoreApiOrderReturnRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiOrderReturnRequest>() {
    /**
     * selectName returns an index into this table, so the when branches in fromJson must keep this
     * order; a name that is not in the table yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("returnMethodId",
            "orderId", "comment", "bankAccount", "bankOwner", "courier", "items")

    /**
     * Non-null String adapter, also reused for orderId when reading and writing.
     */
    private val returnMethodIdAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "returnMethodId")

    /**
     * Nullable String adapter shared by comment, bankAccount and bankOwner.
     */
    private val commentAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "comment")

    private val courierAdapter: JsonAdapter<CoreApiOrderReturnRequestCourier?> =
            moshi.adapter(CoreApiOrderReturnRequestCourier::class.java, emptySet(), "courier")

    private val itemsAdapter: JsonAdapter<List<CoreApiOrderReturnRequestItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    CoreApiOrderReturnRequestItem::class.java), emptySet(), "items")

    /**
     * The capacity 47 is the exact length of the result: 21 characters for the prefix, 25 for the
     * class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("CoreApiOrderReturnRequest").append(')') }

    public override fun fromJson(reader: JsonReader): CoreApiOrderReturnRequest {
        // Every field starts as null, so after the loop a null required field means its key never
        // appeared; if a key repeats, the later value overwrites the earlier one.
        var returnMethodId: String? = null
        var orderId: String? = null
        var comment: String? = null
        var bankAccount: String? = null
        var bankOwner: String? = null
        var courier: CoreApiOrderReturnRequestCourier? = null
        var items: List<CoreApiOrderReturnRequestItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key fails here at once, with the
                    // reader's path, instead of waiting for the missing-key check after the loop.
                    returnMethodId = returnMethodIdAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("returnMethodId", "returnMethodId", reader)
                }
                1 -> {
                    orderId = returnMethodIdAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("orderId", "orderId", reader)
                }
                2 -> {
                    // Nullable fields accept both JSON null and an absent key, and either case
                    // leaves the value null.
                    comment = commentAdapter.fromJson(reader)
                }
                3 -> {
                    bankAccount = commentAdapter.fromJson(reader)
                }
                4 -> {
                    bankOwner = commentAdapter.fromJson(reader)
                }
                5 -> {
                    courier = courierAdapter.fromJson(reader)
                }
                6 -> {
                    items = itemsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("items", "items", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed, because skipping only the name would leave the reader
                    // positioned at the unknown value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields returnMethodId, orderId and items throw a missing-property error
        // when their keys are absent; the four nullable fields pass through as read.
        return CoreApiOrderReturnRequest(
                returnMethodId = returnMethodId ?:
                        throw Util.missingProperty("returnMethodId", "returnMethodId", reader),
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                comment = comment,
                bankAccount = bankAccount,
                bankOwner = bankOwner,
                courier = courier,
                items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoreApiOrderReturnRequest?): Unit {
        if (value_ == null) {
            // A null top-level value is rejected; callers that need nulls wrap this adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, including the nullable ones; a null value drops its name unless
        // the writer has serializeNulls enabled.
        writer.name("returnMethodId")
        returnMethodIdAdapter.toJson(writer, value_.returnMethodId)
        writer.name("orderId")
        returnMethodIdAdapter.toJson(writer, value_.orderId)
        writer.name("comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.name("bankAccount")
        commentAdapter.toJson(writer, value_.bankAccount)
        writer.name("bankOwner")
        commentAdapter.toJson(writer, value_.bankOwner)
        writer.name("courier")
        courierAdapter.toJson(writer, value_.courier)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
