/*
 * Converts the outer push payload to and from DynamicYieldPush, a JSON object with one required
 * "message" key whose value goes to the Moshi adapter for DynamicYieldMessageData. Together with
 * the message and notification adapters, it reads a full payload shaped as
 * {"message":{"notification":{"title":...,"body":...}}}.
 */
package com.prirovan.app.notification.dynamicyield

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DynamicYieldPushJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DynamicYieldPush>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val dynamicYieldMessageDataAdapter: JsonAdapter<DynamicYieldMessageData> =
        moshi.adapter(DynamicYieldMessageData::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): DynamicYieldPush {
        var message: DynamicYieldMessageData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than "message" are skipped. A null message throws unexpectedNull here,
            // and an absent one throws missingProperty after endObject.
            when (reader.selectName(options)) {
                0 ->
                    message =
                        dynamicYieldMessageDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DynamicYieldPush(
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * A null top-level value throws instead of writing JSON null; callers that need null wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DynamicYieldPush?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        dynamicYieldMessageDataAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DynamicYieldPush").append(')') }
}
