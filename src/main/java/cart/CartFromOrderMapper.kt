/*
 * Turns an order-to-cart API response into the domain result. The caller supplies the function
 * that converts the cart, and the status text is mapped to an enum.
 */
package cart

import com.weltetro.cart.api.response.CartFromOrderResponse
import com.weltetro.cart.api.response.CartResponse

private fun mapStatus(status: String): CartFromOrderStatus {
    // Matching is exact and case-sensitive, so any other value, for example "success" in lower
    // case, becomes UNKNOWN.
    return when (status) {
        "SUCCESS" -> CartFromOrderStatus.SUCCESS

        "PARTIAL" -> CartFromOrderStatus.PARTIAL

        else -> CartFromOrderStatus.UNKNOWN
    }
}

internal fun CartFromOrderResponse.toCartFromOrder(
    transformer: (CartResponse) -> Cart?,
): CartFromOrder {
    // A null from the transformer is kept, so the result can hold no cart.
    val domainCart = transformer(cart)
    val orderTranslationStatus = mapStatus(status)
    return CartFromOrder(
        cart = domainCart,
        status = orderTranslationStatus,
    )
}
