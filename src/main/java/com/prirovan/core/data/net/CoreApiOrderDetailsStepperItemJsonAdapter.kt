/*
 * Converts one stepper entry to and from JSON, with title and status required and date optional.
 * One String adapter serves both text fields, and a LocalDateTime adapter handles the date.
 * Reading loops over the keys, skips unknown ones, and applies the required-field checks after the
 * object closes. Writing emits all three keys in the same order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class CoreApiOrderDetailsStepperItemJsonAdapter(moshi: Moshi) :
        JsonAdapter<CoreApiOrderDetailsStepperItem>() {
    /**
     * Positions 0, 1 and 2 map to title, status and date in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "status", "date")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val dateAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "date")

    override fun fromJson(reader: JsonReader): CoreApiOrderDetailsStepperItem {
        var localReader = reader
        var title: String? = null
        var status: String? = null
        var date: LocalDateTime? = null

        localReader.beginObject()
        while (localReader.hasNext()) {
            when (localReader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(localReader) ?: throw Util.unexpectedNull("title", "title", localReader)
                1 -> status = stringAdapter.fromJson(localReader) ?: throw Util.unexpectedNull("status", "status", localReader)
                // Unlike title and status, date has no null check: a JSON null and an absent key
                // both leave it null.
                2 -> date = dateAdapter.fromJson(localReader)
                -1 -> {
                    // Unknown name, skip it.
                    localReader.skipName()
                    localReader.skipValue()
                }
            }
        }
        localReader.endObject()
        // For example, {"title":"A","status":"B"} yields an item whose date is null, while
        // dropping status throws a missing-property error.
        return CoreApiOrderDetailsStepperItem(
                title = title ?: throw Util.missingProperty("title", "title", localReader),
                status = status ?: throw Util.missingProperty("status", "status", localReader),
                date = date
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiOrderDetailsStepperItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("CoreApiOrderDetailsStepperItem").append(')')
    }
}
