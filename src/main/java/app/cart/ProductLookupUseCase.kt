package app.cart

import app.cart2.CartService

/**
 * Use case for looking up a product in the cart.
 */
class ProductLookupUseCase(
    private val cartDomain: CartService
) {
    /**
     * Passes the coupon code straight to CartService.applyCoupon and returns its result.
     */
    suspend fun lookupProduct(couponCode: String) = cartDomain.applyCoupon(couponCode)
}
