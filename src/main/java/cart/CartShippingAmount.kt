/*
 * Holds what is left to reach free shipping, the threshold and the cheapest delivery price, in one
 * currency.
 */
package cart

data class CartShippingAmount(
    val freeShippingAmountLeft: Double,
    val freeShippingAmountFrom: Double,
    val lowestDeliveryPrice: Double,
    val currency: String,
) {
    /**
     * Only a remainder of exactly 0.0 counts as reached.
     */
    val isFreeShippingReached: Boolean
        get() = freeShippingAmountLeft == 0.0
}
