/*
 * Parses and writes CoreApiRecalculatedProduct JSON objects with Moshi. fromJson reads itemId and
 * sku in any order and ignores other keys. It builds the product only after both values have been
 * seen. toJson writes itemId, then sku.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiRecalculatedProductJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiRecalculatedProduct>() {

    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "sku")

    /**
     * Built from Long::class.java, which is the primitive long type, so the value must be a JSON
     * number that fits in a Long: 42 works, but 4.2 does not.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.java, emptySet(),
        "itemId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "sku"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiRecalculatedProduct)"

    override fun fromJson(reader: JsonReader): CoreApiRecalculatedProduct {
        reader.beginObject()
        var itemId: Long? = null
        var sku: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null itemId throws before the product is built, either inside the long adapter
                // or through unexpectedNull.
                0 -> itemId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("itemId", "itemId", reader)
                1 -> sku = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sku", "sku", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"itemId":42,"sku":"X","qty":1} gives itemId 42 and sku X, and qty is skipped.
        // {"sku":"X"} throws missingProperty for itemId.
        return CoreApiRecalculatedProduct(
            itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreApiRecalculatedProduct?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("itemId")
        longAdapter.toJson(writer, value_.itemId)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.endObject()
    }
}
