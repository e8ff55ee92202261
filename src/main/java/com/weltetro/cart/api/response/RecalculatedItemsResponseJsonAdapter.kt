/*
 * Converts between RecalculatedItemsResponse and a JSON object holding updatedItems and
 * removedItems arrays. Both arrays are handled by one shared list adapter for
 * RecalculatedProductResponse elements. Decoding walks the object's keys once, and a repeated key
 * keeps its last value; encoding writes both keys in a fixed order.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecalculatedItemsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecalculatedItemsResponse>() {
    /**
     * The position of each name here is the index selectName returns, and it must match the when
     * branches in fromJson: 0 is updatedItems and 1 is removedItems.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("updatedItems", "removedItems")
    private val listAdapter: JsonAdapter<List<RecalculatedProductResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RecalculatedProductResponse::class.java),
        emptySet(),
        "updatedItems"
    )

    override fun fromJson(reader: JsonReader): RecalculatedItemsResponse {
        // Both lists start null, so a key absent from the JSON reaches the constructor as null
        // rather than as an empty list.
        var updatedItems: List<RecalculatedProductResponse>? = null
        var removedItems: List<RecalculatedProductResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> updatedItems = listAdapter.fromJson(reader)
                1 -> removedItems = listAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so the name and
                    // then its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecalculatedItemsResponse(updatedItems, removedItems)
    }

    override fun toJson(writer: JsonWriter, value: RecalculatedItemsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updatedItems")
        listAdapter.toJson(writer, value.updatedItems)
        writer.name("removedItems")
        listAdapter.toJson(writer, value.removedItems)
        writer.endObject()
    }

    /**
     * The capacity of 47 is the exact length of the result: 21 characters for the prefix with its
     * open parenthesis, 25 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RecalculatedItemsResponse").append(')')
    }
}
