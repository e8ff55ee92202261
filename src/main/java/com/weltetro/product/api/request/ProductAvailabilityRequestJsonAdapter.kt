/*
 * Converts ProductAvailabilityRequest to and from a JSON object with the keys productId, email and
 * isAccepted. fromJson reads keys in any order into nullable locals and skips unknown keys. It
 * builds the request only after the object is closed, so a missing key fails after the whole
 * object has been consumed. toJson writes the three keys in a fixed order through the adapters
 * that Moshi supplies in the constructor.
 */
package com.weltetro.product.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductAvailabilityRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductAvailabilityRequest>() {
    /**
     * selectName returns the index of a name in this list (0 productId, 1 email, 2 isAccepted), so
     * reordering it means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "email", "isAccepted")

    private val productIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "productId")

    private val emailAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    private val isAcceptedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAccepted")

    override fun fromJson(reader: JsonReader): ProductAvailabilityRequest {
        // Null here means the key has not been seen yet; if a key repeats, the later value
        // overwrites the earlier one.
        var productId: Long? = null
        var email: String? = null
        var isAccepted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-null property throws at once through
                // unexpectedNull instead of being stored.
                0 -> productId = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                1 -> email = emailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                2 -> isAccepted = isAcceptedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAccepted", "isAccepted", reader)
                -1 -> {
                    // An unknown name gives -1; both the name and its whole value, including any
                    // nested object or array, are skipped so the reader stays aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductAvailabilityRequest(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            isAccepted = isAccepted ?: throw Util.missingProperty("isAccepted", "isAccepted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductAvailabilityRequest?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value.productId)
        writer.name("email")
        emailAdapter.toJson(writer, value.email)
        writer.name("isAccepted")
        isAcceptedAdapter.toJson(writer, value.isAccepted)
        writer.endObject()
    }

    /**
     * Capacity 48 is the exact length of the result: 21 characters of prefix, 26 of class name and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ProductAvailabilityRequest").append(')')
    }
}
