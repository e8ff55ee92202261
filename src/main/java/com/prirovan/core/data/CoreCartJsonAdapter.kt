/*
 * Converts a CoreCart to and from a JSON object using Moshi's streaming reader and writer. The
 * constructor resolves one Moshi adapter per value type up front, and fromJson and writeCart reuse
 * those adapters on every call; fields of the same type share one adapter. Reading matches each
 * key against the options table by index and collects values in local nullable variables. Once the
 * object ends, it checks that every required field appeared. Writing emits all seventeen keys in a
 * fixed order, and toJson simply forwards to writeCart.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as PaymentType

/**
 * Every adapter field below is looked up while this class is constructed, so the given Moshi must
 * already be able to supply adapters for each nested cart type; a failed lookup throws here rather
 * than on the first parse.
 */
class CoreCartJsonAdapter(moshi: Moshi) : JsonAdapter<CoreCart>() {
    /**
     * Order matters: selectName returns a key's position in this list, and each position must
     * match the branch with the same number in fromJson. New keys belong at the end with a new
     * branch, or existing fields would be read into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cartId",
        "items",
        "itemsQuantity",
        "cartShippingAmount",
        "productsRegularPrice",
        "productsFinalPrice",
        "currency",
        "alternativePrices",
        "coupon",
        "hasUnavailableItems",
        "hasItemsToRecalculate",
        "updatedItems",
        "removedItems",
        "discount",
        "couponDiscount",
        "taxAmount",
        "deliveryMethods",
    )

    private val cartIdAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "cartId")

    /**
     * Element type is passed through Types.newParameterizedType because List<CoreCartProduct> has
     * no class literal of its own; the same holds for the other two list adapters.
     */
    private val itemsAdapter: JsonAdapter<List<CoreCartProduct>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CoreCartProduct::class.java,
            ),
            emptySet(),
            "items",
        )

    private val itemsQuantityAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "itemsQuantity")

    private val cartShippingAmountAdapter: JsonAdapter<CoreCartShippingAmount> =
        moshi.adapter(CoreCartShippingAmount::class.java, emptySet(), "cartShippingAmount")

    /**
     * Shared by the four required Double fields (both product prices, discount and
     * couponDiscount); the name passed here only labels the lookup and does not tie the adapter to
     * productsRegularPrice.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "productsRegularPrice")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    private val alternativePricesAdapter: JsonAdapter<CoreCartAlternativePrices> =
        moshi.adapter(CoreCartAlternativePrices::class.java, emptySet(), "alternativePrices")

    private val couponAdapter: JsonAdapter<CoreCartCoupon> =
        moshi.adapter(CoreCartCoupon::class.java, emptySet(), "coupon")

    /**
     * Shared by hasUnavailableItems and hasItemsToRecalculate.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasUnavailableItems")

    /**
     * Reused for both updatedItems and removedItems, which have the same element type.
     */
    private val recalculatedProductsAdapter: JsonAdapter<List<CoreRecalculatedProduct>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CoreRecalculatedProduct::class.java,
            ),
            emptySet(),
            "updatedItems",
        )

    // Boxed type: taxAmount is nullable
    private val taxAmountAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "taxAmount")

    private val deliveryMethodsAdapter: JsonAdapter<List<CoreCartDeliveryMethod>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CoreCartDeliveryMethod::class.java,
            ),
            emptySet(),
            "deliveryMethods",
        )

    override fun fromJson(reader: JsonReader): CoreCart {
        reader.beginObject()
        // Each field starts as null, so after the loop a null means the key never appeared; an
        // explicit JSON null for a required field is rejected inside the loop instead.
        var cartId: Long? = null
        var items: List<CoreCartProduct>? = null
        var itemsQuantity: Int? = null
        var cartShippingAmount: CoreCartShippingAmount? = null
        var productsRegularPrice: Double? = null
        var productsFinalPrice: Double? = null
        var currency: String? = null
        var alternativePrices: CoreCartAlternativePrices? = null
        var coupon: CoreCartCoupon? = null
        var hasUnavailableItems: Boolean? = null
        var hasItemsToRecalculate: Boolean? = null
        var updatedItems: List<CoreRecalculatedProduct>? = null
        var removedItems: List<CoreRecalculatedProduct>? = null
        var discount: Double? = null
        var couponDiscount: Double? = null
        var taxAmount: Double? = null
        var deliveryMethods: List<CoreCartDeliveryMethod>? = null
        // If a key occurs twice, the later value overwrites the earlier one, since each branch
        // simply reassigns its variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key needs both its name and its value consumed, or the next
                    // selectName would land on the value and the reader would lose its place. For
                    // {"foo":1,"cartId":5}, "foo" yields -1 and is skipped, then cartId reads 5.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cartId = cartIdAdapter.fromJson(reader)
                    if (cartId == null) {
                        // PaymentType.unexpectedNull covers a key that is present but null, naming
                        // the property and the reader's path; the same pattern repeats for every
                        // required field below.
                        throw PaymentType.unexpectedNull("cartId", "cartId", reader)
                    }
                }

                1 -> {
                    items = itemsAdapter.fromJson(reader)
                    if (items == null) {
                        throw PaymentType.unexpectedNull("items", "items", reader)
                    }
                }

                2 -> {
                    itemsQuantity = itemsQuantityAdapter.fromJson(reader)
                    if (itemsQuantity == null) {
                        throw PaymentType.unexpectedNull("itemsQuantity", "itemsQuantity", reader)
                    }
                }

                3 -> {
                    cartShippingAmount = cartShippingAmountAdapter.fromJson(reader)
                    if (cartShippingAmount == null) {
                        throw PaymentType.unexpectedNull(
                            "cartShippingAmount",
                            "cartShippingAmount",
                            reader,
                        )
                    }
                }

                4 -> {
                    productsRegularPrice = doubleAdapter.fromJson(reader)
                    if (productsRegularPrice == null) {
                        throw PaymentType.unexpectedNull(
                            "productsRegularPrice",
                            "productsRegularPrice",
                            reader,
                        )
                    }
                }

                5 -> {
                    productsFinalPrice = doubleAdapter.fromJson(reader)
                    if (productsFinalPrice == null) {
                        throw PaymentType.unexpectedNull(
                            "productsFinalPrice",
                            "productsFinalPrice",
                            reader,
                        )
                    }
                }

                6 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw PaymentType.unexpectedNull("currency", "currency", reader)
                    }
                }

                // alternativePrices and coupon are optional: they get no null check here and none
                // after the loop, so a null or absent value reaches CoreCart as null.
                7 -> alternativePrices = alternativePricesAdapter.fromJson(reader)
                8 -> coupon = couponAdapter.fromJson(reader)
                9 -> {
                    hasUnavailableItems = booleanAdapter.fromJson(reader)
                    if (hasUnavailableItems == null) {
                        throw PaymentType.unexpectedNull("hasUnavailableItems",
                            "hasUnavailableItems",
                            reader)
                    }
                }

                10 -> {
                    hasItemsToRecalculate = booleanAdapter.fromJson(reader)
                    if (hasItemsToRecalculate == null) {
                        throw PaymentType.unexpectedNull("hasItemsToRecalculate",
                            "hasItemsToRecalculate",
                            reader)
                    }
                }

                11 -> {
                    updatedItems = recalculatedProductsAdapter.fromJson(reader)
                    if (updatedItems == null) {
                        throw PaymentType.unexpectedNull("updatedItems", "updatedItems", reader)
                    }
                }

                12 -> {
                    removedItems = recalculatedProductsAdapter.fromJson(reader)
                    if (removedItems == null) {
                        throw PaymentType.unexpectedNull("removedItems", "removedItems", reader)
                    }
                }

                13 -> {
                    discount = doubleAdapter.fromJson(reader)
                    if (discount == null) {
                        throw PaymentType.unexpectedNull("discount", "discount", reader)
                    }
                }

                14 -> {
                    couponDiscount = doubleAdapter.fromJson(reader)
                    if (couponDiscount == null) {
                        throw PaymentType.unexpectedNull("couponDiscount", "couponDiscount", reader)
                    }
                }
                15 -> {
                    // taxAmount is the third optional field and is likewise left out of the
                    // missing-property checks after the loop.
                    taxAmount = taxAmountAdapter.fromJson(reader)
                }
                16 -> {
                    deliveryMethods = deliveryMethodsAdapter.fromJson(reader)
                    if (deliveryMethods == null) {
                        throw PaymentType.unexpectedNull("deliveryMethods", "deliveryMethods", reader)
                    }
                }
            }
        }
        // endObject runs after the loop so the reader is past the closing brace before the
        // required-field checks throw.
        reader.endObject()
        // Absent keys are reported one at a time in this order, so an empty object {} fails naming
        // only cartId, even though thirteen other required keys are also missing.
        if (cartId == null) {
            throw PaymentType.missingProperty("cartId", "cartId", reader)
        }
        if (items == null) {
            throw PaymentType.missingProperty("items", "items", reader)
        }
        if (itemsQuantity == null) {
            throw PaymentType.missingProperty("itemsQuantity", "itemsQuantity", reader)
        }
        if (cartShippingAmount == null) {
            throw PaymentType.missingProperty("cartShippingAmount", "cartShippingAmount", reader)
        }
        if (productsRegularPrice == null) {
            throw PaymentType.missingProperty("productsRegularPrice", "productsRegularPrice", reader)
        }
        if (productsFinalPrice == null) {
            throw PaymentType.missingProperty("productsFinalPrice", "productsFinalPrice", reader)
        }
        if (currency == null) {
            throw PaymentType.missingProperty("currency", "currency", reader)
        }
        if (hasUnavailableItems == null) {
            throw PaymentType.missingProperty("hasUnavailableItems", "hasUnavailableItems", reader)
        }
        if (hasItemsToRecalculate == null) {
            throw PaymentType.missingProperty("hasItemsToRecalculate", "hasItemsToRecalculate", reader)
        }
        if (updatedItems == null) {
            throw PaymentType.missingProperty("updatedItems", "updatedItems", reader)
        }
        if (removedItems == null) {
            throw PaymentType.missingProperty("removedItems", "removedItems", reader)
        }
        if (discount == null) {
            throw PaymentType.missingProperty("discount", "discount", reader)
        }
        if (couponDiscount == null) {
            throw PaymentType.missingProperty("couponDiscount", "couponDiscount", reader)
        }
        if (deliveryMethods == null) {
            throw PaymentType.missingProperty("deliveryMethods", "deliveryMethods", reader)
        }
        // Every local checked above is smart-cast to non-null here, while alternativePrices,
        // coupon and taxAmount may still be null.
        return CoreCart(cartId = cartId,
            items = items,
            itemsQuantity = itemsQuantity,
            cartShippingAmount = cartShippingAmount,
            productsRegularPrice = productsRegularPrice,
            productsFinalPrice = productsFinalPrice,
            currency = currency,
            alternativePrices = alternativePrices,
            coupon = coupon,
            hasUnavailableItems = hasUnavailableItems,
            hasItemsToRecalculate = hasItemsToRecalculate,
            updatedItems = updatedItems,
            removedItems = removedItems,
            discount = discount,
            couponDiscount = couponDiscount,
            taxAmount = taxAmount,
            deliveryMethods = deliveryMethods)
    }

    /**
     * Delegates directly, so null handling and key order live only in writeCart.
     */
    override fun toJson(writer: JsonWriter, value: CoreCart?) {
        writeCart(writer, value)
    }

    fun writeCart(writer: JsonWriter, value: CoreCart?): Unit = with(writer) {
        // A null cart is refused rather than written as JSON null; callers that want null output
        // need the nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, and all seventeen are always
        // emitted, including the three optional ones; how a null among those appears is left to
        // their adapters and the writer.
        beginObject()
        name("cartId")
        cartIdAdapter.toJson(this, value.cartId)
        name("items")
        itemsAdapter.toJson(this, value.items)
        name("itemsQuantity")
        itemsQuantityAdapter.toJson(this, value.itemsQuantity)
        name("cartShippingAmount")
        cartShippingAmountAdapter.toJson(this, value.cartShippingAmount)
        name("productsRegularPrice")
        doubleAdapter.toJson(this, value.productsRegularPrice)
        name("productsFinalPrice")
        doubleAdapter.toJson(this, value.productsFinalPrice)
        name("currency")
        stringAdapter.toJson(this, value.currency)
        name("alternativePrices")
        alternativePricesAdapter.toJson(this, value.alternativePrices)
        name("coupon")
        couponAdapter.toJson(this, value.coupon)
        name("hasUnavailableItems")
        booleanAdapter.toJson(this, value.hasUnavailableItems)
        name("hasItemsToRecalculate")
        booleanAdapter.toJson(this, value.hasItemsToRecalculate)
        name("updatedItems")
        recalculatedProductsAdapter.toJson(this, value.updatedItems)
        name("removedItems")
        recalculatedProductsAdapter.toJson(this, value.removedItems)
        name("discount")
        doubleAdapter.toJson(this, value.discount)
        name("couponDiscount")
        doubleAdapter.toJson(this, value.couponDiscount)
        name("taxAmount")
        taxAmountAdapter.toJson(this, value.taxAmount)
        name("deliveryMethods")
        deliveryMethodsAdapter.toJson(this, value.deliveryMethods)
        endObject()
    }

    /**
     * The builder's initial capacity of 30 matches the result exactly: 21 characters for the
     * prefix with its opening parenthesis, 8 for CoreCart and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(30)
            .append("GeneratedJsonAdapter(")
            .append("CoreCart")
            .append(')')
            .toString()
    }

}
