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
 * Only the first coupon is kept, and there is none if the response has no coupon list. Missing
 * recalculation or delivery lists become empty lists so consumers need no null checks.
 */
fun CartResponse.toCoreCart(): CoreCart {
    return CoreCart(
        id = cartId,
        items = this.items.map { it.toCoreCartProduct() },
        itemsQty = itemsQty,
        productsNetAmount = productsNetAmount ?: productsGrossAmount,
        orderTotalAmount = productsValueNetAmount,
        currency = currency,
        alternativePrices = this.alternativePrices?.toCoreCartAlternativePrices(deliveryMethods),
        coupon = this.coupons.toCoreCoupons().firstOrNull(),
        hasUnavailableItems = hasUnavailableItems,

        hasItemsToRecalculate = hasItemsToRecalculate ?: false,
        recalculatedItems = recalculatedItems?.updatedItems?.map { it.toCoreRecalculatedProduct() }
            ?: emptyList(),
        removedItemsAfterCalculation = recalculatedItems?.removedItems?.map { it.toCoreRecalculatedProduct() }
            ?: emptyList(),
        productsValueNetAmountBeforeDiscountAmount = discount,
        couponDiscoutAmount = couponDiscount,
        taxAmount = taxAmount,

        shippingAmount = cartShippingAmount(),
        deliveryMethods = deliveryMethods?.map { it.toCoreDeliveryMethod() } ?: emptyList()
    )
}

/**
 * A null or empty delivery method list gives 0.0, not null. Prices 9.99, 0.0 and 14.5 give 0.0,
 * which marks that some method is already free.
 */
private fun CartResponse.cartShippingAmount() = CoreCartShippingAmount(
    shippingAmountLeft = freeShippingAmountLeft,
    shippingAmountFrom = freeShippingAmountFrom,
    minShippingPriceIncludingThresholdMet = deliveryMethods?.minOfOrNull { it.price } ?: 0.0,
    currency = currency

)

private fun List<CartCouponResponse>?.toCoreCoupons(): List<CoreCartCoupon> =
    this?.map { it.toCoreCoupon() } ?: emptyList()

private fun CartCouponResponse.toCoreCoupon(): CoreCartCoupon =
    CoreCartCoupon(
        id = couponId,
        code = code
    )

/**
 * Mobile prices win over the general ones whenever present. A missing simpleProductId becomes 0
 * and a missing minQty becomes 1. The promo price counts as the coupon price only when
 * hasCouponApplied is true, and null is treated as false.
 */
fun CartProductResponse.toCoreCartProduct(): CoreCartProduct =
    CoreCartProduct(
        id = id,
        simpleProductId = simpleProductId ?: 0,
        productId = productId,
        sku = sku,
        name = name,
        photos = listOf(img),
        firstPhoto = firstPhoto,
        currency = currency,
        unitPriceWithoutDiscount = regularPrice,
        unitPriceWithDiscount = mobileFinalPrice ?: finalPrice,
        size = size,
        url = null,
        color = color.toCoreProductColor(),
        stockQty = stockQty,
        attrs = emptyList(),
        qty = qty,
        discount = discount,
        unitDiscount = unitDiscount,
        unitPriceWithDiscountWithoutTaxes = mobileFinalUnitPriceWithoutTaxes ?: finalUnitPriceWithoutTaxes,
        unitFinalPriceWithoutDiscountAndTaxes = unitRegularPriceWithoutTaxes,
        lastItems = lastItems,
        qtyReturned = qtyReturned,
        couponCode = null,
        alternativePrices = alternativePrices?.toCoreAlternativePrices(),
        minQty = minQty ?: 1,
        couponPrice = if (hasCouponApplied == true) promoPrice else null,
        mobileSpecialToDate = mobileSpecialToDate,
        mobileSpecialFromDate = mobileSpecialFromDate,
        strictOmnibusPrices = strictOmnibusPrices?.toDomain()
    )

private fun ProductColorResponse.toCoreProductColor(): CoreProductColor =
    CoreProductColor(
        colorCode = cssName,
        name = name,
        photo = photo
    )

private fun RecalculatedProductResponse.toCoreRecalculatedProduct(): CoreRecalculatedProduct =
    CoreRecalculatedProduct(
        id = itemId,
        sku = sku
    )


/**
 * A missing exchange rate or mobile final price becomes 0.0, so a zero rate can mean it was never
 * sent.
 */
private fun CartAlternativePricesResponse.toCoreCartAlternativePrices(
    deliveryMethods: List<CartDeliveryMethodResponse>?
): CoreCartAlternativePrices = CoreCartAlternativePrices(
    currency = currency,
    exchangeRate = exchangeRate ?: 0.0,
    regularPrice = regularPrice,
    finalPrice = finalPrice,
    mobileRegularPrice = mobileRegularPrice,
    mobileFinalPrice = mobileFinalPrice ?: 0.0,
    freeShippingAmount = alternativeShippingAmount(deliveryMethods),
    couponDiscountPlaceholder = couponDiscount ?: 0.0
)

private fun CartAlternativePricesResponse.alternativeShippingAmount(
    deliveryMethods: List<CartDeliveryMethodResponse>?
): CoreCartShippingAmount {
    val amountLeft = freeShippingAmountLeft
    val amountFrom = freeShippingAmountFrom
    // Takes the same minimum as the main shipping amount from the main delivery prices. Only
    // currency and the free-shipping thresholds come from the alternative prices.
    val minPrice = deliveryMethods?.minOfOrNull { it.price } ?: 0.toDouble()
    return CoreCartShippingAmount(
        shippingAmountLeft = amountLeft,
        shippingAmountFrom = amountFrom,
        minShippingPriceIncludingThresholdMet = minPrice,
        currency = currency

    )
}

/**
 * A missing logo becomes an empty string so the core model never holds null.
 */
private fun CartDeliveryMethodResponse.toCoreDeliveryMethod(): CoreCartDeliveryMethod =
    CoreCartDeliveryMethod(
        method = method,
        methodName = title,
        price = price,
        nonFreeShippingPrice = nonFreeShippingPrice,
        freeShippingSubtotal = freeShippingSubtotal,
        alternativePrice = alternativePrices?.toCoreDeliveryMethodAlternativePrices(),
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
 * The regular price falls back first to the general regular price and then to the final price. A
 * product with only a final price of 19.99 gets 19.99 as its regular price.
 */
private fun AlternativePricesResponse.toCoreAlternativePrices() = CoreAlternativePrices(
    currency = currency,
    finalPrice = mobileFinalPrice ?: finalPrice,
    unitPrice = unitRegularPrice ?: unitFinalPrice,
    regularPrice = mobileRegularPrice ?: regularPrice ?: finalPrice,
)

/**
 * Falls back to the plain discount percentage only when no history percentage is sent and the
 * response's own mobileHistory is exactly 0.0. A missing mobileHistory leaves the null history
 * percentage as is.
 */
private fun HistoricPricesResponse.toDomain(): CoreProductHistoricPrices {
    return CoreProductHistoricPrices(
        mobileFinal = mobileFinal,
        mobileRegular = mobileRegular,
        // Fallback if mobileHistory is not provided
        mobileHistory = mobileHistory ?: mobileRegular,
        mobileFinalPercentage = discountPercentage,
        mobileHistoryPercentage = if (historyDiscountPercentage == null && mobileHistory == 0.0) {
            discountPercentage
        } else {
            historyDiscountPercentage
        }
    )
}
