/*
 * Moves a cart line to the wishlist in three steps: it fetches the cart, finds the line by product
 * code, and adds the product to the wishlist. Only then does it remove the line, and it returns
 * the resulting cart with the moved line.
 */
package app.cart

import app.tracking.WishlistState
import app.wishlist5.WishlistUpdateUseCase
import app.wishlist5.toSuccess

class MoveToWishlistUseCase(
    private val getCartUseCase: GetCartUseCase,
    private val removeCartProductUseCase: RemoveCartProductUseCase,
    private val addWishlistProductUseCase: WishlistUpdateUseCase
) {

    suspend fun moveToWishlist(
        productId: Long,
        productCode: String
    ): MoveToWishlistResult {
        val updatedCart = getCartUseCase.fetchCart()
        // Throws NoSuchElementException when no item's code equals productCode, before anything is
        // changed.
        val cartProduct = updatedCart.items.first { it.code == productCode }

        // Any exception from the wishlist update becomes WishlistState.Failure instead of
        // propagating, and the result of toSuccess is discarded.
        val wishlistState = runCatching {
            addWishlistProductUseCase.updateProduct(productId, "cart", null, null)
        }.getOrElse { WishlistState.Failure(it) }
        wishlistState.toSuccess()

        // Removal uses the productCartId and code of the line found in the freshly fetched cart.
        return MoveToWishlistResult(
            cart = removeCartProductUseCase.removeCartProduct(cartProduct.productCartId, cartProduct.code),
            cartProductMoved = cartProduct
        )
    }
}
