/*
 * Converts CoreApiDeliveryMethod to and from a JSON object with nine keys, where the JSON key
 * "method" maps to the apiValue property. fromJson reads each key into a nullable local through a
 * String, Double, list, nullable String or nested alternative-prices adapter, and it skips unknown
 * keys. After the object ends it requires seven of the values and leaves logo and
 * alternativePrices optional. toJson writes all nine keys back in the order of the options list.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CoreApiDeliveryMethodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreApiDeliveryMethod>() {
    /**
     * The when in fromJson matches on these positions, so inserting or reordering a key means
     * shifting its branch number too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("method", "title", "price",
            "nonFreeShippingPrice", "paymentMethods", "currency", "description", "logo",
            "alternativePrices")

    /**
     * One non-null String adapter is shared by method, title, currency and description.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "apiValue")
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.java, emptySet(), "price")
    /**
     * Built from a parameterized List type so that Moshi picks an element adapter for
     * CoreApiPaymentMethod. An empty JSON array yields an empty list, which passes the required
     * check.
     */
    private val listAdapter: JsonAdapter<List<CoreApiPaymentMethod>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CoreApiPaymentMethod::class.java),
                    emptySet(), "paymentMethods")
    /**
     * Kept apart from stringAdapter because logo may be null; its result is stored without a
     * check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "logo")
    private val alternativePricesAdapter: JsonAdapter<CoreApiDeliveryMethodAlternativePrices?> =
            moshi.adapter(CoreApiDeliveryMethodAlternativePrices::class.java, emptySet(),
                    "alternativePrices")

    override fun fromJson(reader: JsonReader): CoreApiDeliveryMethod {
        var apiValue: String? = null
        var title: String? = null
        // Every local starts null so that an absent key can be told apart from a parsed value;
        // price has no default here, unlike in the alternative-prices adapter.
        var price: Double? = null
        var nonFreeShippingPrice: Double? = null
        var paymentMethods: List<CoreApiPaymentMethod>? = null
        var currency: String? = null
        var description: String? = null
        var logo: String? = null
        var alternativePrices: CoreApiDeliveryMethodAlternativePrices? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors carry both the property name apiValue and the JSON key method, so a
                // message points at the field as it appears in the JSON.
                0 -> apiValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiValue",
                    "method", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                2 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                    "price", reader)
                3 -> nonFreeShippingPrice = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("nonFreeShippingPrice",
                    "nonFreeShippingPrice", reader)
                4 -> paymentMethods = listAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paymentMethods", "paymentMethods", reader)
                5 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                    "currency", reader)
                6 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                    "description", reader)
                // No null check here: both an explicit null and an absent key leave logo null.
                7 -> logo = nullableStringAdapter.fromJson(reader)
                // The same holds for alternativePrices. When present, it is decoded by whatever
                // adapter Moshi resolved for that type.
                8 -> alternativePrices = alternativePricesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with every key except "price" gets through the loop and fails here
        // with a missing-property error naming price.
        return CoreApiDeliveryMethod(
                apiValue = apiValue ?: throw Util.missingProperty("apiValue", "method", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                nonFreeShippingPrice = nonFreeShippingPrice ?: throw
                        Util.missingProperty("nonFreeShippingPrice", "nonFreeShippingPrice",
                                reader),
                paymentMethods = paymentMethods ?: throw
                        Util.missingProperty("paymentMethods", "paymentMethods", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                description = description ?: throw Util.missingProperty("description",
                    "description", reader),
                logo = logo,
                alternativePrices = alternativePrices
                )
    }

    /**
     * A null logo or alternativePrices is passed to its adapter as null; whether the key then
     * appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CoreApiDeliveryMethod?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("method")
        stringAdapter.toJson(writer, value.apiValue)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("price")
        doubleAdapter.toJson(writer, value.price)
        writer.name("nonFreeShippingPrice")
        doubleAdapter.toJson(writer, value.nonFreeShippingPrice)
        writer.name("paymentMethods")
        listAdapter.toJson(writer, value.paymentMethods)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value.logo)
        writer.name("alternativePrices")
        alternativePricesAdapter.toJson(writer, value.alternativePrices)
        writer.endObject()
    }

    /**
     * 43 = 21 characters of "GeneratedJsonAdapter(" plus 21 for the type name plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CoreApiDeliveryMethod").append(')')
    }
}
