/*
 * Reads and writes CoreRecalculatedProduct as a JSON object whose keys itemId and sku are both
 * required. fromJson scans the keys in any order into nullable locals, skips unknown keys, and
 * builds the object after the closing brace is consumed. toJson writes the two keys in a fixed
 * order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreRecalculatedProductJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CoreRecalculatedProduct>() {

    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "sku")

    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(),
                                                  "itemId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "sku")

    override fun fromJson(reader: JsonReader): CoreRecalculatedProduct {
        var itemId: Long? = null
        var sku: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once. If a key repeats, the later value replaces the
                // earlier one.
                0 -> itemId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId",
                                                                                        "itemId",
                                                                                        reader)
                1 -> sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku",
                                                                                       reader)
                -1 -> {
                    // For example, {"itemId": 5, "sku": "A", "extra": true} skips extra and
                    // returns CoreRecalculatedProduct(5, "A").
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only here, after endObject. A body that lacks sku is therefore
        // read to its end before it fails.
        return CoreRecalculatedProduct(
                itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                sku ?: throw Util.missingProperty("sku", "sku", reader))
    }

    override fun toJson(writer: JsonWriter, value: CoreRecalculatedProduct?) {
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

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CoreRecalculatedProduct").append(')')
    }
}
