/*
 * Converts CategoryProductsResponse to and from a JSON object with the keys categoryId,
 * productsTotalAmount and products, all of them required. fromJson reads keys in any order into
 * nullable locals and skips unknown names. It checks for missing keys only after the object is
 * closed. Both Int properties share one adapter, and the product list goes through an adapter for
 * the parameterized List type. toJson writes the three keys in a fixed order.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoryProductsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoryProductsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "productsTotalAmount", "products")

    /**
     * Shared by categoryId and productsTotalAmount; the name argument is only the label passed to
     * Moshi for the first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "categoryId")

    /**
     * Building List<ShopProductResponse> with Types.newParameterizedType keeps the element type,
     * so Moshi decodes each element as ShopProductResponse instead of a generic map.
     */
    private val productsAdapter: JsonAdapter<List<ShopProductResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ShopProductResponse::class.java),
        emptySet(),
        "products"
    )

    override fun fromJson(reader: JsonReader): CategoryProductsResponse {
        // Null here means the key has not been seen yet; a repeated key overwrites its earlier
        // value.
        var categoryId: Int? = null
        var productsTotalAmount: Int? = null
        var products: List<ShopProductResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "categoryId",
                    "categoryId",
                    reader
                )
                1 -> productsTotalAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productsTotalAmount",
                    "productsTotalAmount",
                    reader
                )
                // A JSON null for products throws, but an empty array is accepted and gives an
                // empty list.
                2 -> products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "products",
                    "products",
                    reader
                )
                -1 -> {
                    // Unknown keys return -1 from selectName; skipping both the name and its value
                    // keeps the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object has already been closed, so any missing key is reported only after the whole
        // object has been read; productsTotalAmount is not compared with the list size.
        return CategoryProductsResponse(
            categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
            productsTotalAmount = productsTotalAmount ?: throw Util.missingProperty(
                "productsTotalAmount",
                "productsTotalAmount",
                reader
            ),
            products = products ?: throw Util.missingProperty("products", "products", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryProductsResponse?) {
        // A null value is rejected because this adapter writes only non-null objects; wrapping it
        // with nullSafe() writes null instead.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("categoryId")
        intAdapter.toJson(writer, value.categoryId)
        writer.name("productsTotalAmount")
        intAdapter.toJson(writer, value.productsTotalAmount)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    /**
     * 46 = a 21-character prefix + the 24-character class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CategoryProductsResponse").append(')')
    }
}
