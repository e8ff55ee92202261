/*
 * Tells whether a product id is in the wishlist without suspending.
 */
package app.wishlist5

import app.wishlist2.WishlistRepository

class WishlistContainsUseCase(private val wishlistDomain: WishlistRepository) {
    fun containsProduct(productId: Long): Boolean {
        // Reads the current snapshot once instead of observing it. An empty list gives false.
        val products = wishlistDomain.products.value
        return products.any { productId == it.id }
    }
}
