/*
 * Reads and writes CoreApiOrderDefectDate as a JSON object with two required strings, value and
 * label. One non-null String adapter serves both fields. toJson hands off to writeDefectDate.
 * fromJson fills locals by options index, rejects explicit nulls at once, and rejects absent keys
 * after the object closes.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiOrderDefectDateJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiOrderDefectDate>() {

    /**
     * Index 0 maps to value and index 1 to label, and the when branches in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "label")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "value"
    )

    fun writeDefectDate(writer: JsonWriter, value_: CoreApiOrderDefectDate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, value: CoreApiOrderDefectDate?) {
        writeDefectDate(writer, value)
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CoreApiOrderDefectDate"})"

    override fun fromJson(reader: JsonReader): CoreApiOrderDefectDate {
        var value: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The error names the property as "value__" and the JSON key as "value". The
                    // same pair is used in the missing-property check below.
                    value = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                }

                1 -> {
                    label = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "label", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped, both name and value, so extra server fields do not
                    // break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"label":"x"} passes the loop but fails here because value was never set.
        if (value == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        if (label == null) {
            throw Util.missingProperty("label", "label", reader)
        }
        return CoreApiOrderDefectDate(value = value, label = label)
    }
}
