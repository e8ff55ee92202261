/*
 * Converts between JSON objects and ProductSizeTableSectionResponse using Moshi's streaming reader
 * and writer. fromJson reads the three keys into local nullable variables in whatever order they
 * appear. Each value goes to a per-field adapter that the constructor builds once. After the
 * object is closed, it checks that name and rows were present and builds the object. toJson writes
 * the same three keys in a fixed order through those adapters.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProductSizeTableSectionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductSizeTableSectionResponse>() {
    /**
     * selectName returns the position of the matched key in this list, so this order must match
     * the 0, 1 and 2 branches in fromJson; changing only one side would put values in the wrong
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "image", "rows")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val imageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "image")

    /**
     * Types.newParameterizedType keeps the element type, so each row is read and written by the
     * adapter Moshi resolves for ProductSizeTableRowResponse.
     */
    private val rowsAdapter: JsonAdapter<List<ProductSizeTableRowResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ProductSizeTableRowResponse::class.java), emptySet(), "rows")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ProductSizeTableSectionResponse").append(')') }

    override fun fromJson(reader: JsonReader): ProductSizeTableSectionResponse {
        var name: String? = null
        var image: String? = null
        var rows: List<ProductSizeTableRowResponse>? = null

        reader.beginObject()
        // Keys may come in any order; if a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for name or rows is rejected at once with an exception
                // naming the property and its path, while image accepts null.
                0 -> name = nameAdapter.fromJson(reader) ?: throw unexpectedNull("name",
                    "name", reader)
                1 -> image = imageAdapter.fromJson(reader)
                2 -> rows = rowsAdapter.fromJson(reader) ?: throw unexpectedNull("rows",
                    "rows", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so an unknown key of any
                    // shape leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null: {"name":"S","rows":[]} gives image
        // null, while an object lacking rows fails here with missingProperty.
        return ProductSizeTableSectionResponse(
            name = name ?: throw missingProperty("name", "name", reader),
            image = image,
            rows = rows ?: throw missingProperty("rows", "rows", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductSizeTableSectionResponse?) {
        if (value_ == null) {
            throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
        }

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("image")
        // image is passed even when null; whether a JSON null then appears in the output depends
        // on the writer's serializeNulls setting.
        imageAdapter.toJson(writer, value_.image)
        writer.name("rows")
        rowsAdapter.toJson(writer, value_.rows)
        writer.endObject()
    }
}
