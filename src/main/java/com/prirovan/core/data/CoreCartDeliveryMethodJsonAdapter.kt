/*
 * Converts a cart delivery method between JSON and CoreCartDeliveryMethod through Moshi. fromJson
 * reads the object's names, matches each by index against the option list and parses the value
 * with an adapter chosen by type. It collects the results in locals until the object ends. Six
 * keys are required and rejected when null or absent; freeShippingSubtotal and alternativePrices
 * may be null or missing and then stay null. toJson writes all eight keys in the same order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreCartDeliveryMethodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreCartDeliveryMethod>() {

    /**
     * Option indexes 0 to 7 must stay aligned with the when branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "method",
        "title",
        "price",
        "nonFreeShippingPrice",
        "freeShippingSubtotal",
        "alternativePrices",
        "description",
        "logo"
    )

    /**
     * Shared by all four string keys: method, title, description and logo.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "method")

    /**
     * Serves both price and nonFreeShippingPrice.
     */
    private val priceAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "price")

    /**
     * javaObjectType asks for the boxed Double adapter, which passes a JSON null through as null
     * instead of failing, matching the nullable field.
     */
    private val freeShippingSubtotalAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "freeShippingSubtotal")

    private val alternativePricesAdapter: JsonAdapter<CoreDeliveryMethodAlternativePrices?> =
        moshi.adapter(
            CoreDeliveryMethodAlternativePrices::class.java,
            emptySet(),
            "alternativePrices"
        )

    override fun fromJson(reader: JsonReader): CoreCartDeliveryMethod {
        reader.beginObject()

        var method: String? = null
        var title: String? = null
        var price: Double? = null
        var nonFreeShippingPrice: Double? = null
        var freeShippingSubtotal: Double? = null
        var alternativePrices: CoreDeliveryMethodAlternativePrices? = null
        var description: String? = null
        var logo: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> method = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("method", "method", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> price = priceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("price", "price", reader)
                3 -> nonFreeShippingPrice = priceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "nonFreeShippingPrice",
                        "nonFreeShippingPrice",
                        reader
                    )
                // These two keys have no null check here and no missing-key check later, so
                // {"freeShippingSubtotal": null} yields null just as a missing key would.
                4 -> freeShippingSubtotal = freeShippingSubtotalAdapter.fromJson(reader)
                5 -> alternativePrices = alternativePricesAdapter.fromJson(reader)
                6 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                7 -> logo = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("logo", "logo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped after its name so that the next selectName starts
                    // at a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys are checked in constructor order, so an object missing both price and logo
        // reports price.
        return CoreCartDeliveryMethod(
            method = method ?: throw Util.missingProperty("method", "method", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            nonFreeShippingPrice = nonFreeShippingPrice
                ?: throw Util.missingProperty(
                    "nonFreeShippingPrice",
                    "nonFreeShippingPrice",
                    reader
                ),
            freeShippingSubtotal = freeShippingSubtotal,
            alternativePrices = alternativePrices,
            description = description
                ?: throw Util.missingProperty("description", "description", reader),
            logo = logo ?: throw Util.missingProperty("logo", "logo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreCartDeliveryMethod?) {
        // A null delivery method cannot be written directly; the message points callers to
        // nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("method")
        stringAdapter.toJson(writer, value.method)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("price")
        priceAdapter.toJson(writer, value.price)

        writer.name("nonFreeShippingPrice")
        priceAdapter.toJson(writer, value.nonFreeShippingPrice)

        // Nullable fields are handed to their adapters unchanged, so a null subtotal or a null
        // prices value reaches those adapters as null.
        writer.name("freeShippingSubtotal")
        freeShippingSubtotalAdapter.toJson(writer, value.freeShippingSubtotal)

        writer.name("alternativePrices")
        alternativePricesAdapter.toJson(writer, value.alternativePrices)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("logo")
        stringAdapter.toJson(writer, value.logo)

        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CoreCartDeliveryMethod"})"
    }
}
