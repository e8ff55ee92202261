/*
 * Converts the cart API response into the core cart model, with the public toCoreCart composing
 * the private per-type converters below. Wherever a mobile-specific price is present it takes
 * precedence over the general one, and lists that arrive as null become empty lists. The cart's
 * delivery methods are passed into the alternative-price conversion, because the lowest shipping
 * price in the alternative currency is read from those methods rather than from the
 * alternative-prices block itself.
 */
package app.mapping

import com.weltetro.cart.api.response.AlternativePricesResponse
import com.weltetro.cart.api.response.CartAlternativePricesResponse
import com.weltetro.cart.api.response.CartCouponResponse
import com.weltetro.cart.api.response.CartDeliveryMethodResponse
import com.weltetro.cart.api.response.CartProductResponse
import com.weltetro.cart.api.response.CartResponse
import com.weltetro.cart.api.response.DeliveryMethodAlternativePricesResponse
import com.weltetro.cart.api.response.HistoricPricesResponse
import com.weltetro.cart.api.response.ProductColorResponse
import com.weltetro.cart.api.response.RecalculatedProductResponse
import com.prirovan.core.data.CoreAlternativePrices
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreCartAlternativePrices
import com.prirovan.core.data.CoreCartCoupon
import com.prirovan.core.data.CoreCartDeliveryMethod
import com.prirovan.core.data.CoreCartProduct
import com.prirovan.core.data.CoreCartShippingAmount
import com.prirovan.core.data.CoreDeliveryMethodAlternativePrices
import com.prirovan.core.data.CoreProductColor
import com.prirovan.core.data.CoreProductHistoricPrices
import com.prirovan.core.data.CoreRecalculatedProduct

/**
 * Only the first coupon survives; with null or empty coupons the field is null. A null
 * hasItemsToRecalculate counts as false, and missing recalculated lists become empty.
 */
fun CartResponse.toCoreCart(): CoreCart {
    return CoreCart(
        cartId = cartId,
        items = this.items.map { it.toCoreCartProduct() },
        itemsQuantity = itemsQty,
        cartShippingAmount = cartShippingAmount(),
        productsRegularPrice = productsRegularPrice,
        productsFinalPrice = productsMobileFinalPrice ?: productsFinalPrice,
        currency = currency,
        alternativePrices = this.alternativePrices?.toCoreCartAlternativePrices(deliveryMethods),
        coupon = this.coupons.toCoreCoupons().firstOrNull(),
        hasUnavailableItems = hasUnavailableItems,

        hasItemsToRecalculate = hasItemsToRecalculate ?: false,
        updatedItems = recalculatedItems?.updatedItems?.map { it.toCoreRecalculatedProduct() }
            ?: emptyList(),
        removedItems = recalculatedItems?.removedItems?.map { it.toCoreRecalculatedProduct() }
            ?: emptyList(),
        discount = discount,
        couponDiscount = couponDiscount,
        taxAmount = taxAmount,

        deliveryMethods = deliveryMethods?.map { it.toCoreDeliveryMethod() } ?: emptyList()
    )
}

/**
 * The lowest delivery price is the minimum of the methods' main prices, e.g. 4.99 and 0.0 give
 * 0.0. When deliveryMethods is null or empty, minOfOrNull yields null and the value falls back to
 * 0.0.
 */
private fun CartResponse.cartShippingAmount() = CoreCartShippingAmount(
    freeShippingAmountLeft = freeShippingAmountLeft,
    freeShippingAmountFrom = freeShippingAmountFrom,
    lowestDeliveryPrice = deliveryMethods?.minOfOrNull { it.price } ?: 0.0,
    currency = currency

)

/**
 * A null coupon list yields an empty list, so callers can safely take firstOrNull.
 */
private fun List<CartCouponResponse>?.toCoreCoupons(): List<CoreCartCoupon> =
    this?.map { it.toCoreCoupon() } ?: emptyList()

private fun CartCouponResponse.toCoreCoupon(): CoreCartCoupon =
    CoreCartCoupon(
        couponId = couponId,
        code = code
    )

/**
 * The single img becomes the only entry in photos. Sticker, color options and state are always
 * left empty here, simpleProductId defaults to 0 and minQty to 1. preFinalPrice carries promoPrice
 * only when hasCouponApplied is exactly true, so both null and false give null.
 */
fun CartProductResponse.toCoreCartProduct(): CoreCartProduct =
    CoreCartProduct(
        productCartId = id,
        simpleProductId = simpleProductId ?: 0,
        productId = productId,
        name = name,
        photos = listOf(img),
        firstPhoto = firstPhoto,
        currency = currency,
        regularPrice = regularPrice,
        finalPrice = mobileFinalPrice ?: finalPrice,
        sku = sku,
        sticker = null,
        colorOptions = emptyList(),
        alternativePrices = alternativePrices?.toCoreAlternativePrices(),
        historicPrices = strictOmnibusPrices?.toDomain(),
        minQty = minQty ?: 1,
        mobileSpecialFromDate = mobileSpecialFromDate,
        mobileSpecialToDate = mobileSpecialToDate,
        size = size,
        color = color.toCoreProductColor(),
        stock = stock,
        quantity = qty,
        discount = discount,
        unitDiscount = unitDiscount,
        unitRegularPrice = unitRegularPrice,
        unitFinalPrice = unitMobileFinalPrice ?: unitFinalPrice,
        lastItems = lastItems,
        quantityReturned = qtyReturned,
        state = null,
        preFinalPrice = if (hasCouponApplied == true) promoPrice else null
    )

private fun ProductColorResponse.toCoreProductColor(): CoreProductColor =
    CoreProductColor(
        name = name,
        photo = photo,
        cssName = cssName
    )

/**
 * Keeps only the identifiers needed to report which items were updated or removed.
 */
private fun RecalculatedProductResponse.toCoreRecalculatedProduct(): CoreRecalculatedProduct =
    CoreRecalculatedProduct(
        itemId = itemId,
        sku = sku
    )


/**
 * Missing exchange rate and discounts default to 0.0. The shipping amount needs the cart's
 * delivery methods, because this response has no delivery prices of its own.
 */
private fun CartAlternativePricesResponse.toCoreCartAlternativePrices(
    deliveryMethods: List<CartDeliveryMethodResponse>?
): CoreCartAlternativePrices = CoreCartAlternativePrices(
    currency = currency,
    exchangeRate = exchangeRate ?: 0.0,
    regularPrice = regularPrice,
    finalPrice = finalPrice,
    mobileRegularPrice = mobileRegularPrice,
    cartShippingAmount = alternativeShippingAmount(deliveryMethods),
    mobileDiscount = mobileDiscount ?: 0.0,
    couponDiscount = couponDiscount ?: 0.0
)

private fun CartAlternativePricesResponse.alternativeShippingAmount(
    deliveryMethods: List<CartDeliveryMethodResponse>?
): CoreCartShippingAmount {
    val amountLeft = freeShippingAmountLeft
    val amountFrom = freeShippingAmountFrom
    // Takes the minimum of the delivery methods' alternative prices, so the amount is in the same
    // currency as the free-shipping thresholds that come from the alternative prices.
    val minPrice = deliveryMethods?.mapNotNull { it.alternativePrices?.price }?.minOrNull()
        ?: 0.toDouble()
    return CoreCartShippingAmount(
        freeShippingAmountLeft = amountLeft,
        freeShippingAmountFrom = amountFrom,
        lowestDeliveryPrice = minPrice,
        currency = currency

    )
}

/**
 * A null logo is replaced by an empty string, so the core field is never null.
 */
private fun CartDeliveryMethodResponse.toCoreDeliveryMethod(): CoreCartDeliveryMethod =
    CoreCartDeliveryMethod(
        method = method,
        title = title,
        price = price,
        nonFreeShippingPrice = nonFreeShippingPrice,
        freeShippingSubtotal = freeShippingSubtotal,
        alternativePrices = alternativePrices?.toCoreDeliveryMethodAlternativePrices(),
        description = description,
        logo = logo ?: ""
    )

private fun DeliveryMethodAlternativePricesResponse.toCoreDeliveryMethodAlternativePrices() =
    CoreDeliveryMethodAlternativePrices(
        currency = currency,
        price = price,
        nonFreeShippingPrice = nonFreeShippingPrice,
        freeShippingSubtotal = freeShippingSubtotal
    )

/**
 * regularPrice walks a fallback chain: with mobileRegularPrice null and regularPrice null, it
 * takes finalPrice. unitPrice prefers the unit regular price over the unit final price.
 */
private fun AlternativePricesResponse.toCoreAlternativePrices() = CoreAlternativePrices(
    currency = currency,
    finalPrice = mobileFinalPrice ?: finalPrice,
    unitPrice = unitRegularPrice ?: unitFinalPrice,
    regularPrice = mobileRegularPrice ?: regularPrice ?: finalPrice,
)

/**
 * historicPrice falls back to the mobile regular price when no mobile history price is given.
 */
private fun HistoricPricesResponse.toDomain(): CoreProductHistoricPrices {
    return CoreProductHistoricPrices(
        finalPrice = mobileFinal,
        regularPrice = mobileRegular,
        // Fallback if mobileHistory is not provided
        historicPrice = mobileHistory ?: mobileRegular,
        discountPercentage = discountPercentage,
        discountSticker = null,
        historicDiscountPercentage = if (historyDiscountPercentage == null && mobileHistory == 0.0) {
            // Reached only when historyDiscountPercentage is null and mobileHistory is exactly
            // 0.0, e.g. discountPercentage 20 then gives 20.
            discountPercentage
        } else {
            // Covers every other case, including mobileHistory being null, so the result may still
            // be null.
            historyDiscountPercentage
        }
    )
}
