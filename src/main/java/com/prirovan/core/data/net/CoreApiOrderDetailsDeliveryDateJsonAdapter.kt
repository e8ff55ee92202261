/*
 * Converts a delivery window with two required date-time fields, dateFrom and dateTo, to and from
 * JSON. When reading, each key is matched against a fixed option list, and both values are parsed
 * by one shared LocalDateTime adapter. Missing fields are checked only after the whole object has
 * been read. When writing, both keys are emitted in a fixed order through the same adapter.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class CoreApiOrderDetailsDeliveryDateJsonAdapter(moshi: Moshi) :
        JsonAdapter<CoreApiOrderDetailsDeliveryDate>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is dateFrom and 1 is dateTo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateFrom", "dateTo")

    private val dateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "dateFrom")

    override fun fromJson(reader: JsonReader): CoreApiOrderDetailsDeliveryDate {
        var localReader = reader
        var dateFrom: LocalDateTime? = null
        var dateTo: LocalDateTime? = null

        localReader.beginObject()
        while (localReader.hasNext()) {
            when (localReader.selectName(options)) {
                // A key that is present with a JSON null fails at once; if the key appears twice,
                // the later value wins.
                0 -> dateFrom = dateTimeAdapter.fromJson(localReader) ?:
                        throw Util.unexpectedNull("dateFrom", "dateFrom", localReader)
                1 -> dateTo = dateTimeAdapter.fromJson(localReader) ?:
                        throw Util.unexpectedNull("dateTo", "dateTo", localReader)
                -1 -> {
                    // Unknown name, skip it.
                    localReader.skipName()
                    localReader.skipValue()
                }
            }
        }
        localReader.endObject()
        // A key absent from the object leaves its local null, so the failure happens here rather
        // than inside the loop.
        return CoreApiOrderDetailsDeliveryDate(
                dateFrom = dateFrom ?: throw Util.missingProperty("dateFrom", "dateFrom", localReader),
                dateTo = dateTo ?: throw Util.missingProperty("dateTo", "dateTo", localReader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiOrderDetailsDeliveryDate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateFrom")
        dateTimeAdapter.toJson(writer, value.dateFrom)
        writer.name("dateTo")
        dateTimeAdapter.toJson(writer, value.dateTo)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("CoreApiOrderDetailsDeliveryDate").append(')')
    }
}
