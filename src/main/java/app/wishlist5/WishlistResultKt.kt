/*
 * Returns a ProductSelected state unchanged. Any other WishlistState throws a RuntimeException
 * with no message.
 */
package app.wishlist5

import app.tracking.WishlistState

fun WishlistState.toSuccess(): WishlistState.ProductSelected {
    if (this is WishlistState.ProductSelected) {
        return this
    }else {
        throw RuntimeException()
    }
}
