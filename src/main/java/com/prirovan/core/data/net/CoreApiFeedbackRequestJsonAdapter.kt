/*
 * Converts CoreApiFeedbackRequest to and from a JSON object with the keys name, surname, email,
 * orderId and feedback. Reading walks the object once, matches each key against options, holds the
 * values in locals, and builds the object only after endObject. Writing emits all five keys in a
 * fixed order. Both adapters are fetched from Moshi once and reused on every call.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoreApiFeedbackRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreApiFeedbackRequest>() {

    /**
     * The index order here drives the when branches in fromJson, from 0 for name to 4 for
     * feedback, so reordering one without the other swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "surname", "email", "orderId", "feedback")

    /**
     * One nullable adapter serves the four optional fields, so an explicit JSON null leaves that
     * field null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val feedbackAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "feedback")

    override fun fromJson(reader: JsonReader): CoreApiFeedbackRequest {
        reader.beginObject()
        var name: String? = null
        var surname: String? = null
        var email: String? = null
        var orderId: String? = null
        var feedback: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so two feedback entries keep the second
            // one.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> surname = stringAdapter.fromJson(reader)
                2 -> email = stringAdapter.fromJson(reader)
                3 -> orderId = stringAdapter.fromJson(reader)
                // feedback is the only required field: an explicit null throws here, and a missing
                // key is caught after the loop.
                4 -> feedback = feedbackAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedback", "feedback", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value as the next token, and skipValue also
                    // drops a nested object or array whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoreApiFeedbackRequest(
                name = name,
                surname = surname,
                email = email,
                orderId = orderId,
                feedback = feedback ?: throw Util.missingProperty("feedback", "feedback", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiFeedbackRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("surname")
        stringAdapter.toJson(writer, value.surname)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("feedback")
        feedbackAdapter.toJson(writer, value.feedback)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CoreApiFeedbackRequest").append(')')
    }
}
