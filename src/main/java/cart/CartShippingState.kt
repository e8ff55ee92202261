/*
 * Shipping states for a cart: none, free, loading, or paid. Only the paid state carries amounts.
 */
package cart

 sealed interface CartShippingState {
    data object None : CartShippingState

    data object Free : CartShippingState

    data object Loading : CartShippingState

    /**
     * The alternative amount is optional and may be null.
     */
    data class Paid(
        val cartShippingAmount: CartShippingAmount,
        val alternativeCartShippingAmount: CartShippingAmount?,
    ) : CartShippingState
}
