/*
 * Reads and writes CoreApiOrderReturnResponse as a JSON object whose single key,
 * pickupPointReturnCode, may be null or missing; any other keys are skipped.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CoreApiOrderReturnResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiOrderReturnResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pickupPointReturnCode")

    private val pickupPointReturnCodeAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "pickupPointReturnCode")

    /**
     * 48 is the exact length of the result: a 21-character prefix, a 26-character class name and
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("CoreApiOrderReturnResponse").append(')') }

    public override fun fromJson(reader: JsonReader): CoreApiOrderReturnResponse {
        // The value stays null when the key is absent or holds JSON null, so an empty object
        // yields a response with a null code.
        var pickupPointReturnCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pickupPointReturnCode = pickupPointReturnCodeAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoreApiOrderReturnResponse(
                pickupPointReturnCode = pickupPointReturnCode
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoreApiOrderReturnResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is always written; whether a null code appears in the output depends on the
        // writer's serializeNulls setting.
        writer.name("pickupPointReturnCode")
        pickupPointReturnCodeAdapter.toJson(writer, value_.pickupPointReturnCode)
        writer.endObject()
    }
}
