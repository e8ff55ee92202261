/*
 * Converts CoreApiOrderResolutionOption to and from a JSON object that has an integer "value" and
 * a string "label", using Moshi. fromJson matches each name in the object against options and
 * passes its value to intAdapter or stringAdapter. The results stay in nullable locals until
 * endObject, and only then is the option built. toJson writes the two names in a fixed order. Both
 * fields are required, so a null or missing one throws instead of producing a partial option.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as PaymentType

class CoreApiOrderResolutionOptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiOrderResolutionOption>() {
    /**
     * Position in this list is the index that selectName returns, so 0 means "value" and 1 means
     * "label"; reordering it requires changing the when branches in fromJson too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "value",
            "label",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "value",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "label",
        )

    override fun fromJson(reader: JsonReader): CoreApiOrderResolutionOption {
        var value__: Int? = null
        var label__: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field throws at once rather than being stored; if a name
                // appears twice, the later value overwrites the earlier one.
                0 ->
                    value__ =
                        intAdapter.fromJson(reader)
                            ?: throw PaymentType.unexpectedNull(
                                "value__",
                                "value",
                                reader,
                            )

                1 ->
                    label__ =
                        stringAdapter.fromJson(reader)
                            ?: throw PaymentType.unexpectedNull(
                                "label",
                                "label",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object has been read; for example, {"label":"x"} with no
        // "value" throws missingProperty here.
        return CoreApiOrderResolutionOption(
            value = value__ ?: throw PaymentType.missingProperty("value__", "value", reader),
            label = label__ ?: throw PaymentType.missingProperty("label", "label", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CoreApiOrderResolutionOption?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(
            capacity = 50,
        ) {
            append("GeneratedJsonAdapter(").append("CoreApiOrderResolutionOption").append(')')
        }
}
