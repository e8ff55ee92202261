/*
 * Converts CategoryStyleResponse to and from a JSON object with the required string keys light and
 * dark. fromJson reads them in any order, skips unknown keys and builds the result after closing
 * the object. toJson writes light first, then dark, with one shared String adapter.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryStyleResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoryStyleResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")

    /**
     * Used for both light and dark; "light" is only the label passed to Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "light")

    override fun fromJson(reader: JsonReader): CategoryStyleResponse {
        var light: String? = null
        var dark: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> light = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("light", "light", reader)
                // An explicit JSON null for either key throws at once; a repeated key keeps its
                // last value.
                1 -> dark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dark", "dark", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here, after the object has been
        // consumed.
        return CategoryStyleResponse(
            light = light ?: throw Util.missingProperty("light", "light", reader),
            dark = dark ?: throw Util.missingProperty("dark", "dark", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryStyleResponse?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("light")
        stringAdapter.toJson(writer, value.light)
        writer.name("dark")
        stringAdapter.toJson(writer, value.dark)
        writer.endObject()
    }

    /**
     * 43 = a 21-character prefix + the 21-character class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CategoryStyleResponse").append(')')
    }
}
