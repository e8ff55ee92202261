/*
 * Serializes CoreApiUnavailabilityReason as a JSON object with one required string, reason.
 * Reading walks every key, keeps only reason, skips the rest with skipName and skipValue, and
 * builds the object after endObject. Writing forwards through toJson to writeReason.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiUnavailabilityReasonJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiUnavailabilityReason>() {
    private val options = JsonReader.Options.of(
        "reason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reason")

    override fun fromJson(reader: JsonReader): CoreApiUnavailabilityReason {
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for reason and -1 for any other key; both the name and the
            // value of an unknown key must be skipped so the reader is left on the next key.
            when (reader.selectName(options)) {
                0 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return CoreApiUnavailabilityReason(
            reason ?: throw Util.missingProperty("reason", "reason", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CoreApiUnavailabilityReason?) {
        writer.run { writeReason(this, value_) }
    }

    fun writeReason(writer: JsonWriter, value_: CoreApiUnavailabilityReason?) {
        // A null value throws instead of being written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiUnavailabilityReason)"
}
