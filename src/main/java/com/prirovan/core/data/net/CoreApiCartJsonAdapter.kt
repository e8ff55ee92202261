/*
 * Converts the network API's cart object between JSON and CoreApiCart using Moshi's streaming
 * reader and writer. Construction looks up one delegate adapter per value type from the given
 * Moshi, and both directions reuse them, so several JSON keys share one adapter. fromJson matches
 * each key against a fixed options table and holds each value in a local variable. It builds the
 * cart only after the whole object has been read, so a missing required key is reported at the
 * end. toJson writes the same 24 keys in the same order, mapping Kotlin property names back to
 * JSON keys such as id and regularPrice.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

/**
 * Keeps no mutable state after construction. All delegate adapters are resolved in the
 * initializers, so a type the given Moshi cannot adapt makes the constructor throw rather than the
 * first parse.
 */
class CoreApiCartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiCart>() {

    /**
     * The position of each key is the index that selectName returns, so the branch numbers in
     * fromJson depend on this order: inserting a key here shifts every later branch. These are
     * JSON names, which differ from the Kotlin property for id, regularPrice, finalPrice and
     * mobileFinalPrice.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "storeId",
        "isActive",
        "itemsCount",
        "itemsQty",
        "createdAt",
        "updatedAt",
        "discount",
        "couponDiscount",
        "taxAmount",
        "regularPrice",
        "finalPrice",
        "mobileFinalPrice",
        "alternativePrices",
        "freeShippingAmountLeft",
        "freeShippingAmountLeftMessage",
        "freeShippingAmountFrom",
        "currency",
        "coupons",
        "items",
        "hasUnavailableItems",
        "hasItemsToRecalculate",
        "recalculatedItems",
        "deliveryMethods",
    )

    /**
     * The third argument to moshi.adapter is only a field name used in lookup error messages. The
     * returned adapter is not tied to that field.
     */
    private val cartIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "cartId")

    /**
     * Shared by storeId, itemsCount and itemsQty. The storeId label only shows up in lookup
     * errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "storeId")

    /**
     * Non-null Boolean adapter used for both isActive and hasUnavailableItems.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isActive")

    /**
     * Moshi has no built-in LocalDateTime adapter, so the Moshi passed in needs one registered;
     * otherwise this lookup fails while the cart adapter is being constructed. Used for createdAt
     * and updatedAt.
     */
    private val dateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

    /**
     * Double::class.java is the primitive double, used for the required amounts: discount,
     * couponDiscount, regularPrice, finalPrice and the two free-shipping amounts.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "discount")

    /**
     * javaObjectType requests the boxed java.lang.Double, whose Moshi adapter accepts JSON null.
     * This lets taxAmount and mobileFinalPrice be null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "taxAmount")

    private val alternativePricesAdapter: JsonAdapter<com.prirovan.core.data.net.CoreApiCartAlternativePrices> =
        moshi.adapter(
            com.prirovan.core.data.net.CoreApiCartAlternativePrices::class.java,
            emptySet(),
            "alternativePrices",
        )

    /**
     * Resolved for String::class.java but declared String?. It is used only for the optional
     * freeShippingAmountLeftMessage, and its result is stored without a null check.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "freeShippingAmountLeftMessage")

    /**
     * Same Java type as stringAdapter but declared non-null. fromJson still rejects a null
     * currency explicitly.
     */
    private val currencyAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * Types.newParameterizedType builds List<CoreApiCartCoupon> at runtime, so Moshi returns a
     * collection adapter that delegates each element to the coupon adapter. The items and
     * deliveryMethods adapters below are built the same way.
     */
    private val couponsAdapter: JsonAdapter<List<com.prirovan.core.data.net.CoreApiCartCoupon>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, com.prirovan.core.data.net.CoreApiCartCoupon::class.java),
            emptySet(),
            "coupons",
        )

    private val itemsAdapter: JsonAdapter<List<com.prirovan.core.data.net.CoreApiCartProduct>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, com.prirovan.core.data.net.CoreApiCartProduct::class.java),
            emptySet(),
            "items",
        )

    /**
     * Boxed Boolean adapter for the optional hasItemsToRecalculate flag, unlike the non-null
     * booleanAdapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasItemsToRecalculate")

    private val recalculatedItemsAdapter: JsonAdapter<com.prirovan.core.data.net.CoreApiRecalculatedItems> =
        moshi.adapter(
            com.prirovan.core.data.net.CoreApiRecalculatedItems::class.java,
            emptySet(),
            "recalculatedItems",
        )

    private val deliveryMethodsAdapter: JsonAdapter<List<com.prirovan.core.data.net.CoreApiCartDeliveryMethod>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, com.prirovan.core.data.net.CoreApiCartDeliveryMethod::class.java),
            emptySet(),
            "deliveryMethods",
        )

    /**
     * Reads one JSON object and returns a cart. The reader must be positioned at the start of an
     * object, or beginObject throws.
     */
    override fun fromJson(reader: JsonReader): CoreApiCart {
        // Every local starts null, so after the loop null means the key never appeared or, for
        // optional fields, held null. Required fields are checked only when the cart is built.
        var cartId: Long? = null
        var storeId: Int? = null
        var isActive: Boolean? = null
        var itemsCount: Int? = null
        var itemsQty: Int? = null
        var createdAt: LocalDateTime? = null
        var updatedAt: LocalDateTime? = null
        var discount: Double? = null
        var couponDiscount: Double? = null
        var taxAmount: Double? = null
        var productsRegularPrice: Double? = null
        var productsFinalPrice: Double? = null
        var productsMobileFinalPrice: Double? = null
        var alternativePrices: com.prirovan.core.data.net.CoreApiCartAlternativePrices? = null
        var freeShippingAmountLeft: Double? = null
        var freeShippingAmountLeftMessage: String? = null
        var freeShippingAmountFrom: Double? = null
        var currency: String? = null
        var coupons: List<com.prirovan.core.data.net.CoreApiCartCoupon>? = null
        var items: List<com.prirovan.core.data.net.CoreApiCartProduct>? = null
        var hasUnavailableItems: Boolean? = null
        var hasItemsToRecalculate: Boolean? = null
        var recalculatedItems: com.prirovan.core.data.net.CoreApiRecalculatedItems? = null
        var deliveryMethods: List<com.prirovan.core.data.net.CoreApiCartDeliveryMethod>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against options and returns its index, or -1 when
            // the key is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra server fields do
                    // not break parsing. For "promo": {"a": 1} the whole nested object is
                    // consumed.
                    reader.skipName()
                    reader.skipValue()
                }

                // For a required key, a null result fails at once, with an error naming both the
                // Kotlin property and the JSON key (here cartId and id). A key that appears twice
                // overwrites the earlier value, so the last one wins.
                0 -> {
                    cartId = cartIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cartId",
                        "id",
                        reader,
                    )
                }

                1 -> {
                    storeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storeId",
                        "storeId",
                        reader,
                    )
                }

                2 -> {
                    isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isActive",
                        "isActive",
                        reader,
                    )
                }

                3 -> {
                    itemsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "itemsCount",
                        "itemsCount",
                        reader,
                    )
                }

                4 -> {
                    itemsQty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "itemsQty",
                        "itemsQty",
                        reader,
                    )
                }

                5 -> {
                    createdAt = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt",
                        "createdAt",
                        reader,
                    )
                }

                6 -> {
                    updatedAt = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updatedAt",
                        "updatedAt",
                        reader,
                    )
                }

                7 -> {
                    discount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discount",
                        "discount",
                        reader,
                    )
                }

                8 -> {
                    couponDiscount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "couponDiscount",
                        "couponDiscount",
                        reader,
                    )
                }

                // Optional: stored as returned, so JSON null and an absent key both leave
                // taxAmount null.
                9 -> {
                    taxAmount = nullableDoubleAdapter.fromJson(reader)
                }

                // The JSON key regularPrice fills productsRegularPrice. The error reports both
                // names, so either can be searched for.
                10 -> {
                    productsRegularPrice =
                        doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "productsRegularPrice",
                            "regularPrice",
                            reader,
                        )
                }

                11 -> {
                    productsFinalPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productsFinalPrice",
                        "finalPrice",
                        reader,
                    )
                }

                12 -> {
                    productsMobileFinalPrice = nullableDoubleAdapter.fromJson(reader)
                }

                // The result of alternativePricesAdapter is stored without a null check, so this
                // field can remain null.
                13 -> {
                    alternativePrices = alternativePricesAdapter.fromJson(reader)
                }

                14 -> {
                    freeShippingAmountLeft =
                        doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "freeShippingAmountLeft",
                            "freeShippingAmountLeft",
                            reader,
                        )
                }

                15 -> {
                    freeShippingAmountLeftMessage = stringAdapter.fromJson(reader)
                }

                16 -> {
                    freeShippingAmountFrom =
                        doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "freeShippingAmountFrom",
                            "freeShippingAmountFrom",
                            reader,
                        )
                }

                17 -> {
                    currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currency",
                        "currency",
                        reader,
                    )
                }

                // coupons is optional, while items below is required, even though both are lists.
                18 -> {
                    coupons = couponsAdapter.fromJson(reader)
                }

                19 -> {
                    items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "items",
                        "items",
                        reader,
                    )
                }

                20 -> {
                    hasUnavailableItems =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasUnavailableItems",
                            "hasUnavailableItems",
                            reader,
                        )
                }

                21 -> {
                    hasItemsToRecalculate = nullableBooleanAdapter.fromJson(reader)
                }

                22 -> {
                    recalculatedItems = recalculatedItemsAdapter.fromJson(reader)
                }

                23 -> {
                    deliveryMethods = deliveryMethodsAdapter.fromJson(reader)
                }

                else -> Unit
            }
        }
        // The closing brace is consumed before any required field is checked, so a missing-key
        // error is raised only after the whole object has been read.
        reader.endObject()
        // A required local that is still null here means its key never appeared, and
        // missingProperty turns that into an error. For example, an object with every key except
        // currency reads through completely, then fails at currency. The eight optional fields are
        // passed on as they are.
        return CoreApiCart(
            cartId = cartId ?: throw Util.missingProperty("cartId", "id", reader),
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
            itemsCount = itemsCount ?: throw Util.missingProperty(
                "itemsCount",
                "itemsCount",
                reader,
            ),
            itemsQty = itemsQty ?: throw Util.missingProperty("itemsQty", "itemsQty", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
            discount = discount ?: throw Util.missingProperty("discount", "discount", reader),
            couponDiscount = couponDiscount ?: throw Util.missingProperty(
                "couponDiscount",
                "couponDiscount",
                reader,
            ),
            taxAmount = taxAmount,
            productsRegularPrice = productsRegularPrice ?: throw Util.missingProperty(
                "productsRegularPrice",
                "regularPrice",
                reader,
            ),
            productsFinalPrice = productsFinalPrice ?: throw Util.missingProperty(
                "productsFinalPrice",
                "finalPrice",
                reader,
            ),
            productsMobileFinalPrice = productsMobileFinalPrice,
            alternativePrices = alternativePrices,
            freeShippingAmountLeft = freeShippingAmountLeft ?: throw Util.missingProperty(
                "freeShippingAmountLeft",
                "freeShippingAmountLeft",
                reader,
            ),
            freeShippingAmountLeftMessage = freeShippingAmountLeftMessage,
            freeShippingAmountFrom = freeShippingAmountFrom ?: throw Util.missingProperty(
                "freeShippingAmountFrom",
                "freeShippingAmountFrom",
                reader,
            ),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            coupons = coupons,
            items = items ?: throw Util.missingProperty("items", "items", reader),
            hasUnavailableItems = hasUnavailableItems ?: throw Util.missingProperty(
                "hasUnavailableItems",
                "hasUnavailableItems",
                reader,
            ),
            hasItemsToRecalculate = hasItemsToRecalculate,
            recalculatedItems = recalculatedItems,
            deliveryMethods = deliveryMethods,
        )
    }

    /**
     * Writes value as one JSON object. A null cart is refused rather than written as JSON null; a
     * caller that needs null output wraps this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CoreApiCart?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        // Keys are written in the options order and under their JSON names, so fromJson can read
        // back what toJson writes. Here cartId goes out as id.
        writer.name("id")
        cartIdAdapter.toJson(writer, value.cartId)
        writer.name("storeId")
        intAdapter.toJson(writer, value.storeId)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("itemsCount")
        intAdapter.toJson(writer, value.itemsCount)
        writer.name("itemsQty")
        intAdapter.toJson(writer, value.itemsQty)
        writer.name("createdAt")
        dateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        dateTimeAdapter.toJson(writer, value.updatedAt)
        writer.name("discount")
        doubleAdapter.toJson(writer, value.discount)
        writer.name("couponDiscount")
        doubleAdapter.toJson(writer, value.couponDiscount)
        // When taxAmount is null, the boxed adapter calls nullValue. With the writer's default
        // serializeNulls off, the taxAmount key is then left out of the output.
        writer.name("taxAmount")
        nullableDoubleAdapter.toJson(writer, value.taxAmount)
        // productsRegularPrice goes out as regularPrice. finalPrice and mobileFinalPrice below are
        // renamed the same way.
        writer.name("regularPrice")
        doubleAdapter.toJson(writer, value.productsRegularPrice)
        writer.name("finalPrice")
        doubleAdapter.toJson(writer, value.productsFinalPrice)
        writer.name("mobileFinalPrice")
        nullableDoubleAdapter.toJson(writer, value.productsMobileFinalPrice)
        // The optional objects and lists from here on are passed to their adapters even when null.
        // How a null is written depends on those adapters and on the writer's settings.
        writer.name("alternativePrices")
        alternativePricesAdapter.toJson(writer, value.alternativePrices)
        writer.name("freeShippingAmountLeft")
        doubleAdapter.toJson(writer, value.freeShippingAmountLeft)
        writer.name("freeShippingAmountLeftMessage")
        stringAdapter.toJson(writer, value.freeShippingAmountLeftMessage)
        writer.name("freeShippingAmountFrom")
        doubleAdapter.toJson(writer, value.freeShippingAmountFrom)
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("coupons")
        couponsAdapter.toJson(writer, value.coupons)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("hasUnavailableItems")
        booleanAdapter.toJson(writer, value.hasUnavailableItems)
        writer.name("hasItemsToRecalculate")
        nullableBooleanAdapter.toJson(writer, value.hasItemsToRecalculate)
        writer.name("recalculatedItems")
        recalculatedItemsAdapter.toJson(writer, value.recalculatedItems)
        writer.name("deliveryMethods")
        deliveryMethodsAdapter.toJson(writer, value.deliveryMethods)
        // Closes the object opened above. Each name call before it has been followed by exactly
        // one value, as the writer requires.
        writer.endObject()
    }

    /**
     * Returns the fixed label GeneratedJsonAdapter(CoreApiCart). The capacity 33 is its exact
     * length (21 + 11 + 1 characters), so the builder never has to grow.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CoreApiCart").append(')')
    }
}
