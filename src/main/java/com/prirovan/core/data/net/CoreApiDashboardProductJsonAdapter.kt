/*
 * Reads and writes CoreApiDashboardProduct as a JSON object, keeping one delegate adapter per
 * value type and matching each key by its position in a fixed name list. fromJson collects every
 * field into a local variable, skips unknown keys, and builds the product only after the object
 * ends, so keys may arrive in any order. productId, sku, name, regularPrice, finalPrice, currency
 * and photo are required and non-null, while the other four accept null or absence. toJson writes
 * all eleven keys in the same order as the name list.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as PaymentType

class CoreApiDashboardProductJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiDashboardProduct>() {
    /**
     * Positions 0 to 10 are the branch numbers in fromJson; inserting or moving a name shifts
     * every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productId", "sku", "name", "regularPrice", "finalPrice", "mobileFinalPrice",
        "currency", "firstPhoto", "photo", "strictOmnibusPrices", "alternativePrices"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")
    /**
     * Primitive double adapter for the required prices, while mobileFinalPrice uses the boxed type
     * so that a JSON null can reach the field.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "regularPrice")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "mobileFinalPrice")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstPhoto")
    /**
     * The List<String> type is built at runtime, since a class literal cannot carry the element
     * type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "photos")
    private val historicPricesAdapter: JsonAdapter<CoreApiProductHistoricPrices?> = moshi.adapter(CoreApiProductHistoricPrices::class.java, emptySet(), "strictOmnibusPrices")
    private val alternativePricesAdapter: JsonAdapter<CoreApiAlternativePrices?> = moshi.adapter(CoreApiAlternativePrices::class.java, emptySet(), "alternativePrices")

    override fun fromJson(reader: JsonReader): CoreApiDashboardProduct {
        var productId: String? = null
        var sku: String? = null
        var name: String? = null
        var regularPrice: Double? = null
        var finalPrice: Double? = null
        var mobileFinalPrice: Double? = null
        var currency: String? = null
        var firstPhoto: String? = null
        var photos: List<String>? = null
        var strictOmnibusPrices: CoreApiProductHistoricPrices? = null
        var alternativePrices: CoreApiAlternativePrices? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key outside the list, and that key's name must then be
            // skipped before its value.
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("productId", "productId", reader)
                1 -> sku = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("sku", "sku", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("name", "name", reader)
                3 -> regularPrice = doubleAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("regularPrice", "regularPrice", reader)
                4 -> finalPrice = doubleAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("finalPrice", "finalPrice", reader)
                5 -> mobileFinalPrice = nullableDoubleAdapter.fromJson(reader) // Nullable bez błędu!
                6 -> currency = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("currency", "currency", reader)
                7 -> firstPhoto = nullableStringAdapter.fromJson(reader) // Nullable bez błędu!
                // Only this field passes different names to the error: the property photos and the
                // JSON key photo.
                8 -> photos = listOfStringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("photos", "photo", reader)
                9 -> strictOmnibusPrices = historicPricesAdapter.fromJson(reader) // Nullable bez błędu!
                10 -> alternativePrices = alternativePricesAdapter.fromJson(reader) // Nullable bez błędu!
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A required key that never appeared fails here; for example, an object with every key but
        // currency throws for currency, while absent optional keys stay null.
        return CoreApiDashboardProduct(
            productId = productId ?: throw PaymentType.missingProperty("productId", "productId", reader),
            sku = sku ?: throw PaymentType.missingProperty("sku", "sku", reader),
            name = name ?: throw PaymentType.missingProperty("name", "name", reader),
            regularPrice = regularPrice ?: throw PaymentType.missingProperty("regularPrice", "regularPrice", reader),
            finalPrice = finalPrice ?: throw PaymentType.missingProperty("finalPrice", "finalPrice", reader),
            mobileFinalPrice = mobileFinalPrice,
            currency = currency ?: throw PaymentType.missingProperty("currency", "currency", reader),
            firstPhoto = firstPhoto,
            photos = photos ?: throw PaymentType.missingProperty("photos", "photo", reader),
            strictOmnibusPrices = strictOmnibusPrices,
            alternativePrices = alternativePrices
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiDashboardProduct?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("productId"); stringAdapter.toJson(writer, value.productId)
        writer.name("sku"); stringAdapter.toJson(writer, value.sku)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("regularPrice"); doubleAdapter.toJson(writer, value.regularPrice)
        writer.name("finalPrice"); doubleAdapter.toJson(writer, value.finalPrice)
        // Null optional values are still handed to their adapters; whether the null pair appears
        // in the output depends on the writer's serializeNulls setting.
        writer.name("mobileFinalPrice"); nullableDoubleAdapter.toJson(writer, value.mobileFinalPrice)
        writer.name("currency"); stringAdapter.toJson(writer, value.currency)
        writer.name("firstPhoto"); nullableStringAdapter.toJson(writer, value.firstPhoto)
        // The property photos is written under the key photo, matching the name list so that the
        // output reads back in.
        writer.name("photo"); listOfStringAdapter.toJson(writer, value.photos)
        writer.name("strictOmnibusPrices"); historicPricesAdapter.toJson(writer, value.strictOmnibusPrices)
        writer.name("alternativePrices"); alternativePricesAdapter.toJson(writer, value.alternativePrices)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiDashboardProduct)"
}
