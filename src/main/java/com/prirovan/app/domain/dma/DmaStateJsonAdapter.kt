/*
 * Converts DmaState to and from a JSON object with three boolean fields. Reading walks the
 * object's names once and stores each value in a nullable local. An explicit null fails inside the
 * loop, and an absent field fails after the object is closed. Writing always emits all three
 * fields in a fixed order and throws on a null state.
 */
package com.prirovan.app.domain.dma

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DmaStateJsonAdapter(moshi: Moshi) : JsonAdapter<DmaState>() {
    /**
     * selectName returns a name's index in this table (0 to 2) or -1 for any other name, so the
     * order here must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "functionalPersonalizationData",
        "analyticalData",
        "promotionalData",
    )
    /**
     * One boolean adapter serves all three fields. The field name passed last is used only in
     * Moshi's error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "functionalPersonalizationData",
    )

    override fun fromJson(reader: JsonReader): DmaState {
        reader.beginObject()
        var functionalPersonalizationData: Boolean? = null
        var analyticalData: Boolean? = null
        var promotionalData: Boolean? = null
        // Fields may arrive in any order. When a name repeats, its later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            when (
                reader.selectName(
                    options,
                )
            ) {
                0 -> {
                    // functionalPersonalizationData
                    functionalPersonalizationData =
                        booleanAdapter.fromJson(
                            reader,
                        )
                    // A field written as JSON null fails here as an unexpected null that names the
                    // field and the reader's path.
                    if (functionalPersonalizationData == null) {
                        throw Util.unexpectedNull(
                            "functionalPersonalizationData",
                            "functionalPersonalizationData",
                            reader,
                        )
                    }
                }

                1 -> {
                    // analyticalData
                    analyticalData =
                        booleanAdapter.fromJson(
                            reader,
                        )
                    if (analyticalData == null) {
                        throw Util.unexpectedNull(
                            "analyticalData",
                            "analyticalData",
                            reader,
                        )
                    }
                }

                2 -> {
                    // promotionalData
                    promotionalData =
                        booleanAdapter.fromJson(
                            reader,
                        )
                    if (promotionalData == null) {
                        throw Util.unexpectedNull(
                            "promotionalData",
                            "promotionalData",
                            reader,
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the presence checks, so a missing field is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // A field that never appeared is still null here. For example,
        // {"analyticalData":true,"promotionalData":false} fails at this first check for
        // functionalPersonalizationData.
        if (functionalPersonalizationData == null) {
            throw Util.missingProperty(
                "functionalPersonalizationData",
                "functionalPersonalizationData",
                reader,
            )
        }
        if (analyticalData == null) {
            throw Util.missingProperty(
                "analyticalData",
                "analyticalData",
                reader,
            )
        }
        if (promotionalData == null) {
            throw Util.missingProperty(
                "promotionalData",
                "promotionalData",
                reader,
            )
        }
        // Every local is non-null at this point because each null case has already thrown.
        return DmaState(
            functionalPersonalizationData = functionalPersonalizationData!!,
            analyticalData = analyticalData!!,
            promotionalData = promotionalData!!,
        )
    }

    /**
     * This adapter never writes JSON null itself, so a null state is rejected before any output is
     * written.
     */
    override fun toJson(writer: JsonWriter, value_: DmaState?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Output is always a full object, such as
        // {"functionalPersonalizationData":true,"analyticalData":false,"promotionalData":false},
        // which fromJson reads back into an equal DmaState.
        writer.beginObject()
        writer.name("functionalPersonalizationData")
        booleanAdapter.toJson(
            writer,
            value_.functionalPersonalizationData,
        )
        writer.name("analyticalData")
        booleanAdapter.toJson(
            writer,
            value_.analyticalData,
        )
        writer.name("promotionalData")
        booleanAdapter.toJson(
            writer,
            value_.promotionalData,
        )
        writer.endObject()
    }

    /**
     * Gives a printed label that names the target type, for example when the adapter shows up in
     * logs.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(" +
            "DmaState" +
            ")"
}
