package app.cart

import app.cart2.CartService
import app.data.isTestPrefixed

/**
 * Use case for adding a product to the cart.
 */
class AddToCartUseCase(
    private val cartDomain: CartService
) {
    /**
     * Test-prefixed codes are rejected here, so CartService never receives them.
     */
    suspend fun addProduct(productId: Long, sizeId: Int, sku: String) {
        if (sku.isTestPrefixed()) {
            // Thrown before any cart call, so a rejected code leaves the cart unchanged.
            throw IllegalArgumentException("Product $sku is a test product and cannot be added to cart")
        }
        cartDomain.updateProduct(productId, sizeId, sku)
    }
}
