/*
 * Decodes and encodes RecalculatedProductResponse, where itemId and sku are both required.
 * fromJson collects each field into a nullable local while scanning keys, and after endObject it
 * fails if either key was never seen. toJson writes the two keys in declaration order.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecalculatedProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecalculatedProductResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "sku")
    /**
     * Requests the primitive long type to match the non-null Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "itemId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sku")

    override fun fromJson(reader: JsonReader): RecalculatedProductResponse {
        var itemId: Long? = null
        var sku: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key is present but decodes to null, this throws unexpectedNull, which
                    // is a separate error from the missingProperty thrown below when the key is
                    // absent.
                    itemId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId", reader)
                }
                1 -> {
                    sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
                }
                -1 -> {
                    // Keys other than itemId and sku are skipped, so extra fields in the JSON are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecalculatedProductResponse(
            itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecalculatedProductResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        longAdapter.toJson(writer, value.itemId)
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.endObject()
    }

    /**
     * 49 is the exact length of the result: 21 for the prefix, 27 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RecalculatedProductResponse").append(')')
    }
}
