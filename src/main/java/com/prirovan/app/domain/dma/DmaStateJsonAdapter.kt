package com.prirovan.app.domain.dma

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import wk.c_2

/**
 * All three fields are required. A missing field or a JSON null throws instead of falling back to
 * false.
 */
internal class DmaStateJsonAdapter(moshi: Moshi) : JsonAdapter<DmaState>() {
    /**
     * The position of each name here is the index matched in fromJson, so 0, 1 and 2 must stay in
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "functionalPersonalizationData",
        "analyticalData",
        "promotionalData",
    )
    /**
     * One primitive Boolean adapter reads and writes all three fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "functionalPersonalizationData",
    )

    override fun fromJson(reader: JsonReader): DmaState {
        reader.j()
        // Nullable holders let the checks after the loop tell an absent field apart from false.
        var functionalPersonalizationData: Boolean? = null
        var analyticalData: Boolean? = null
        var promotionalData: Boolean? = null
        // If a name repeats, the last value read wins.
        while (reader.hasNext()) {
            when (
                reader.q1(
                    options,
                )
            ) {
                0 -> {
                    // functionalPersonalizationData
                    functionalPersonalizationData =
                        booleanAdapter.fromJson(
                            reader,
                        )
                    // An explicit null value throws here, before the rest of the object is read.
                    if (functionalPersonalizationData == null) {
                        throw c_2.w(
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
                        throw c_2.w(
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
                        throw c_2.w(
                            "promotionalData",
                            "promotionalData",
                            reader,
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.u1()
                    // Extra fields in the payload are skipped so they don't fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.q()
        // A field that never appeared throws here, only after the whole object has been read.
        if (functionalPersonalizationData == null) {
            throw c_2.o(
                "functionalPersonalizationData",
                "functionalPersonalizationData",
                reader,
            )
        }
        if (analyticalData == null) {
            throw c_2.o(
                "analyticalData",
                "analyticalData",
                reader,
            )
        }
        if (promotionalData == null) {
            throw c_2.o(
                "promotionalData",
                "promotionalData",
                reader,
            )
        }
        // These !! cannot fail, because every null case has already thrown above.
        return DmaState(
            functionalPersonalizationData = functionalPersonalizationData!!,
            analyticalData = analyticalData!!,
            promotionalData = promotionalData!!,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DmaState?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All three fields are always written, so the output satisfies the required-field checks
        // in fromJson.
        writer.l()
        writer.n1("functionalPersonalizationData")
        booleanAdapter.toJson(
            writer,
            value_.functionalPersonalizationData,
        )
        writer.n1("analyticalData")
        booleanAdapter.toJson(
            writer,
            value_.analyticalData,
        )
        writer.n1("promotionalData")
        booleanAdapter.toJson(
            writer,
            value_.promotionalData,
        )
        writer.F()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" +
            "DmaState" +
            ")"
}
