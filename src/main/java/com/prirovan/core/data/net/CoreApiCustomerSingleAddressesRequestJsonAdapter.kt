/*
 * Converts a JSON object with shipping and billing entries to and from
 * CoreApiCustomerSingleAddressesRequest, passing both addresses through one shared
 * CoreApiAddressRequest adapter. Reading requires both keys with non-null values and skips any
 * other key.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as PaymentType

class CoreApiCustomerSingleAddressesRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoreApiCustomerSingleAddressesRequest>() {
    /**
     * The position of each name here is its branch number in fromJson, so reordering these names
     * requires renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shipping", "billing")
    private val addressRequestAdapter: JsonAdapter<CoreApiAddressRequest> =
        moshi.adapter(CoreApiAddressRequest::class.java, emptySet(), "shipping")

    override fun fromJson(reader: JsonReader): CoreApiCustomerSingleAddressesRequest {
        var shipping: CoreApiAddressRequest? = null
        var billing: CoreApiAddressRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key repeated in the input overwrites the earlier value, and a JSON null fails
                // here at once instead of at the missing-key check.
                0 -> shipping = addressRequestAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("shipping", "shipping", reader)
                1 -> billing = addressRequestAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("billing", "billing", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // An absent key is only detected here, after the whole object is read: for example,
        // {"shipping":{...}} with no billing key fails on billing.
        return CoreApiCustomerSingleAddressesRequest(
            shipping ?: throw PaymentType.missingProperty("shipping", "shipping", reader),
            billing?: throw PaymentType.missingProperty("billing", "billing", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiCustomerSingleAddressesRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("shipping")
        addressRequestAdapter.toJson(writer, value.shipping)
        writer.name("billing")
        addressRequestAdapter.toJson(writer, value.billing)
        writer.endObject()
    }

    /**
     * 59 is the exact length of the result: 21 characters of prefix, 37 of the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("CoreApiCustomerSingleAddressesRequest")
        append(')')
    }
}
