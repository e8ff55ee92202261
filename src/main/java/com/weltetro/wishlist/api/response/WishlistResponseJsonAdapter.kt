/*
 * Converts WishlistResponse to and from JSON. fromJson reads productsTotalAmount and products in
 * any order and skips any other key. It throws on a JSON null or on either key missing. The
 * product list is parsed element by element by the list adapter obtained from moshi. Nothing here
 * checks productsTotalAmount against the list size.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName",
    "UnusedImport")
public class WishlistResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WishlistResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productsTotalAmount",
        "products")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "productsTotalAmount")

    /**
     * Built from a parameterized List type so that moshi supplies an adapter that handles each
     * element as WishlistProductResponse.
     */
    private val productsAdapter: JsonAdapter<List<WishlistProductResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            WishlistProductResponse::class.java), emptySet(), "products")

    public override fun fromJson(reader: JsonReader): WishlistResponse {
        var productsTotalAmount: Int? = null
        var products: List<WishlistProductResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // JSON null fails here; a missing key is caught after endObject.
                0 -> productsTotalAmount = intAdapter.fromJson(reader) ?: throw unexpectedNull("productsTotalAmount",
                        "productsTotalAmount", reader)

                1 -> products = productsAdapter.fromJson(reader) ?: throw unexpectedNull("products",
                        "products", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties are required, so either missing key throws missingProperty.
        return WishlistResponse(
            productsTotalAmount = productsTotalAmount ?: throw
                    missingProperty("productsTotalAmount", "productsTotalAmount", reader),
            products = products ?: throw missingProperty("products", "products", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WishlistResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productsTotalAmount")
        intAdapter.toJson(writer, value_.productsTotalAmount)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    /**
     * 38 is the label length: 21 characters of prefix, 16 of the class name and one parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WishlistResponse").append(')')
    }
}
