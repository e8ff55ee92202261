/*
 * Converts between a JSON object and ItemRecommendations using Moshi. fromJson collects each known
 * key into a local variable and clears one bit in mask0 for each of the three properties that have
 * defaults. If all three were present, it calls the constructor directly. Otherwise it calls,
 * through reflection, the defaults constructor that Kotlin generates, passing mask0 so that the
 * absent properties take their declared defaults. That constructor is looked up once and kept in
 * constructorRef. toJson writes all eleven keys in a fixed order.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ItemRecommendationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ItemRecommendations>() {

    /**
     * The position of each name here is the index selectName returns, matching the branches 0 to
     * 10 in fromJson. The JSON key image_url maps to the imageUrl property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "price", "regularPrice", "currency", "sku", "id", "image_url", "alternativePrices", "strictOmnibusPrices", "minQty", "slotId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "name")
    /**
     * Requested by the primitive float type for the required price; regularPrice uses the boxed
     * adapter below so it can be null.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType, kotlin.collections.emptySet(), "price")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType, kotlin.collections.emptySet(), "regularPrice")
    /**
     * Requested by the primitive long type because id is required.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "id")
    private val alternativePricesResponseAdapter: JsonAdapter<AlternativePricesResponse?> = moshi.adapter<AlternativePricesResponse?>(AlternativePricesResponse::class.java, kotlin.collections.emptySet(), "alternativePrices")
    private val historicPricesResponseAdapter: JsonAdapter<HistoricPricesResponse?> = moshi.adapter<HistoricPricesResponse?>(HistoricPricesResponse::class.java, kotlin.collections.emptySet(), "strictOmnibusPrices")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, kotlin.collections.emptySet(), "minQty")

    @Volatile
    private var constructorRef: Constructor<ItemRecommendations>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"ItemRecommendations"})"

    override fun fromJson(reader: JsonReader): ItemRecommendations {
        var name: String? = null
        var price: Float? = null
        var regularPrice: Float? = null
        var currency: String? = null
        var sku: String? = null
        var id: Long? = null
        var imageUrl: String? = null
        var alternativePrices: AlternativePricesResponse? = null
        var strictOmnibusPrices: HistoricPricesResponse? = null
        var minQty: Int? = null
        var slotId: String? = null
        // Starts with every bit set. Bits 7, 8 and 9 match the parameter positions of
        // alternativePrices, strictOmnibusPrices and minQty, and each is cleared when that key is
        // read. A set bit tells the defaults constructor to use the declared default for that
        // parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for a required string fails here with unexpectedNull. An absent
                    // key is only caught after the loop, with missingProperty.
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    price = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                }
                2 -> {
                    // regularPrice has no mask bit. An absent key simply leaves it null, and that
                    // null is passed to the constructor.
                    regularPrice = this.nullableFloatAdapter.fromJson(reader)
                }
                3 -> {
                    currency = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                }
                4 -> {
                    sku = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
                }
                5 -> {
                    id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                6 -> {
                    // Errors name both the property imageUrl and the JSON key image_url, so a
                    // failure can be traced in either form.
                    imageUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                }
                7 -> {
                    alternativePrices = this.alternativePricesResponseAdapter.fromJson(reader)
                    // Clears bit 7 (0x80). The bit is cleared even when the value read is null, so
                    // an explicit null replaces the default instead of falling back to it.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    strictOmnibusPrices = this.historicPricesResponseAdapter.fromJson(reader)
                    // Clears bit 8 (0x100).
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    minQty = this.nullableIntAdapter.fromJson(reader)
                    // Clears bit 9 (0x200).
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    slotId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slotId", "slotId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc7f is -1 with bits 7, 8 and 9 (0x380) cleared, so this branch runs only when all
        // three keys with defaults appeared. For example, with only alternativePrices present,
        // mask0 is 0xffffff7f. The test fails, and the reflective path lets strictOmnibusPrices
        // and minQty take their defaults.
        if (mask0 == 0xfffffc7f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ItemRecommendations(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                regularPrice = regularPrice,
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                alternativePrices = alternativePrices,
                strictOmnibusPrices = strictOmnibusPrices,
                minQty = minQty,
                slotId = slotId ?: throw Util.missingProperty("slotId", "slotId", reader)
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = this.constructorRef ?:
        ItemRecommendations::class.java.getDeclaredConstructor(
            String::class.java,
            Float::class.javaPrimitiveType,
            Float::class.javaObjectType,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            AlternativePricesResponse::class.java,
            HistoricPricesResponse::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The constructor is found by the eleven property types, followed by an Int for the mask
        // and the marker type. Its arguments use the same order, with mask0 and then null for the
        // marker. Required properties still raise missingProperty on this path, checked in
        // argument order.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            price ?: throw Util.missingProperty("price", "price", reader),
            regularPrice,
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            sku ?: throw Util.missingProperty("sku", "sku", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
            alternativePrices,
            strictOmnibusPrices,
            minQty,
            slotId ?: throw Util.missingProperty("slotId", "slotId", reader),
            mask0,
            null // DefaultConstructorMarker
        )
    }

    override fun toJson(writer: JsonWriter, value: ItemRecommendations?) {
        // Null is rejected rather than written; a caller that needs null support wraps this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("price")
        this.floatAdapter.toJson(writer, value.price)
        writer.name("regularPrice")
        this.nullableFloatAdapter.toJson(writer, value.regularPrice)
        writer.name("currency")
        this.stringAdapter.toJson(writer, value.currency)
        writer.name("sku")
        this.stringAdapter.toJson(writer, value.sku)
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        // Written under the JSON key image_url, mirroring how fromJson reads it.
        writer.name("image_url")
        this.stringAdapter.toJson(writer, value.imageUrl)
        writer.name("alternativePrices")
        this.alternativePricesResponseAdapter.toJson(writer, value.alternativePrices)
        writer.name("strictOmnibusPrices")
        this.historicPricesResponseAdapter.toJson(writer, value.strictOmnibusPrices)
        writer.name("minQty")
        this.nullableIntAdapter.toJson(writer, value.minQty)
        writer.name("slotId")
        this.stringAdapter.toJson(writer, value.slotId)
        writer.endObject()
    }
}
