/*
 * Pairs a possibly absent cart with the status of rebuilding it from an order.
 */
package cart

data class CartFromOrder(
    val cart: Cart?,
    val status: CartFromOrderStatus,
)
