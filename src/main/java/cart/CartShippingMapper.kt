package cart

import com.weltetro.cart.api.response.CartResponse

/**
 * Free-shipping state of a cart response: no delivery methods gives None, a reached threshold
 * gives Free, otherwise Paid with the amount left (and the alternative-currency amount if any).
 */
internal fun CartResponse.toUiModel(): CartShippingState {
    val methods = deliveryMethods.orEmpty()
    if (methods.isEmpty()) return CartShippingState.None
    val amount = CartShippingAmount(
        freeShippingAmountLeft = freeShippingAmountLeft,
        freeShippingAmountFrom = freeShippingAmountFrom,
        lowestDeliveryPrice = methods.minOf { it.nonFreeShippingPrice },
        currency = currency,
    )
    if (amount.isFreeShippingReached) return CartShippingState.Free
    val alternative = alternativePrices?.let { prices ->
        CartShippingAmount(
            freeShippingAmountLeft = prices.freeShippingAmountLeft,
            freeShippingAmountFrom = prices.freeShippingAmountFrom,
            lowestDeliveryPrice = methods.mapNotNull { it.alternativePrices?.nonFreeShippingPrice }.minOrNull() ?: 0.0,
            currency = prices.currency,
        )
    }
    return CartShippingState.Paid(amount, alternative)
}
