/*
 * Converts the JSON object that carries a push notification's message to and from
 * DynamicYieldMessageData, reading and writing one required "notification" key. The nested value
 * is handed to the Moshi adapter for DynamicYieldNotificationData, which is looked up once at
 * construction. This adapter only handles the surrounding object, and DynamicYieldPushJsonAdapter
 * asks Moshi for a DynamicYieldMessageData adapter for its "message" value.
 */
package com.prirovan.app.notification.dynamicyield

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DynamicYieldMessageDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DynamicYieldMessageData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notification")

    private val dynamicYieldNotificationDataAdapter: JsonAdapter<DynamicYieldNotificationData> =
        moshi.adapter(DynamicYieldNotificationData::class.java, emptySet(), "notification")

    override fun fromJson(reader: JsonReader): DynamicYieldMessageData {
        var notification: DynamicYieldNotificationData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "notification" and -1 for any other key, which is skipped
            // with its value so that extra fields do not break parsing.
            when (reader.selectName(options)) {
                0 ->
                    notification =
                        dynamicYieldNotificationDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("notification", "notification", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null fails inside the loop with unexpectedNull, while an absent key leaves
        // the variable null and fails here with missingProperty; for example, {} fails here and
        // {"notification":null} fails earlier.
        return DynamicYieldMessageData(
            notification = notification ?: throw Util.missingProperty("notification", "notification", reader)
        )
    }

    /**
     * A null top-level value throws instead of writing JSON null; callers that need null must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DynamicYieldMessageData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notification")
        dynamicYieldNotificationDataAdapter.toJson(writer, value_.notification)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DynamicYieldMessageData").append(')') }
}
