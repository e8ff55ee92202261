package app.cart

import app.cart2.CartService

/**
 * Use case for removing a product from the cart.
 */
class RemoveCartProductUseCase(
    private val cartDomain: CartService
) {
    /**
     * Both the cart product id and code go to CartService.getProductDetails.
     */
    suspend fun removeCartProduct(cartProductId: Long, code: String) = cartDomain.getProductDetails(cartProductId, code)
}
