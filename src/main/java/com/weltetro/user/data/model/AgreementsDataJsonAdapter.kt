/*
 * Converts AgreementsData to and from a JSON object whose only known key is data. fromJson reads
 * the keys into a nullable local, skips unknown ones and then builds the object, failing if data
 * was absent or null. toJson writes the single key back through the same list adapter.
 */
package com.weltetro.user.data.model

import com.weltetro.user.api.response.AgreementResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AgreementsDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AgreementsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The list type is built with Types.newParameterizedType so that Moshi can find the element
     * adapter for AgreementResponse.
     */
    private val listOfAgreementResponseAdapter: JsonAdapter<List<AgreementResponse>> =
        moshi.adapter<List<AgreementResponse>>(Types.newParameterizedType(List::class.java,
            AgreementResponse::class.java), emptySet(), "data")

    /**
     * Capacity 36 is the text length: 21 for the prefix, 14 for the type name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AgreementsData").append(')')
    }

    public override fun fromJson(reader: JsonReader): AgreementsData {
        reader.beginObject()
        var data_: List<AgreementResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null list throws at once; an empty array is accepted as an empty list.
                0 ->
                    // data
                    data_ = listOfAgreementResponseAdapter.fromJson(reader) ?: throw unexpectedNull("data_",
                        "data", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their whole values are dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached after the object closes; a missing data key throws here.
        var result = AgreementsData(
            data = data_ ?: throw missingProperty("data_", "data", reader),
        )
        return result
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, value: AgreementsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfAgreementResponseAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
