package com.prirovan.app.notification.dynamicyield

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonErrors

public class DynamicYieldMessageDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DynamicYieldMessageData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notification")

    private val dynamicYieldNotificationDataAdapter: JsonAdapter<DynamicYieldNotificationData> =
        moshi.adapter(DynamicYieldNotificationData::class.java, emptySet(), "notification")

    override fun fromJson(reader: JsonReader): DynamicYieldMessageData {
        var notification: DynamicYieldNotificationData? = null
        reader.j()
        while (reader.hasNext()) {
            // Index 0 is "notification"; -1 is any name not in options.
            when (reader.q1(options)) {
                // An explicit JSON null fails at once rather than being treated as an absent key.
                0 ->
                    notification =
                        dynamicYieldNotificationDataAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("notification", "notification", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.u1()
                    reader.skipValue()
                }
            }
        }
        reader.q()
        // A missing key is reported only here, after the whole object has been read, so unknown
        // keys after it are still consumed.
        return DynamicYieldMessageData(
            notification = notification ?: throw JsonErrors.missingProperty("notification", "notification", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DynamicYieldMessageData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.l()
        writer.n1("notification")
        dynamicYieldNotificationDataAdapter.toJson(writer, value_.notification)
        writer.F()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DynamicYieldMessageData").append(')') }
}
