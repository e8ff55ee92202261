/*
 * Reads and writes the JSON object for a push notification's content as
 * DynamicYieldNotificationData. Two Moshi String adapters are taken at construction: a non-null
 * one for title and body, and a nullable one for image and deeplink. Parsing collects each key
 * into a local variable and builds the data class only after the object ends, so the order of keys
 * in the JSON does not matter.
 */
package com.prirovan.app.notification.dynamicyield

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DynamicYieldNotificationDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DynamicYieldNotificationData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "image", "deeplink")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "image")

    override fun fromJson(reader: JsonReader): DynamicYieldNotificationData {
        var title: String? = null
        var body: String? = null
        var image: String? = null
        var deeplink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the order of names in options: 0 is title, 1 body, 2 image, 3
            // deeplink, and -1 any other key, which is skipped with its value. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 ->
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 ->
                    body = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("body", "body", reader)
                // JSON null is accepted and kept here, and a missing image or deeplink also stays
                // null.
                2 -> image = nullableStringAdapter.fromJson(reader)
                3 -> deeplink = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing title or body throws missingProperty; for example, {"title":"Hi"} fails on
        // body.
        return DynamicYieldNotificationData(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            image = image,
            deeplink = deeplink
        )
    }

    override fun toJson(writer: JsonWriter, value_: DynamicYieldNotificationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        // Whether the name stays in the output for a null image or deeplink depends on the
        // writer's serializeNulls setting.
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("deeplink")
        nullableStringAdapter.toJson(writer, value_.deeplink)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("DynamicYieldNotificationData")
        .append(')') }
}
