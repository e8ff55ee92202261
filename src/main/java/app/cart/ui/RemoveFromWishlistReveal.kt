package app.cart.ui

import app.media.Visibility

/**
 * Closes the row after remove from wishlist is tapped.
 */
internal suspend fun SwipeState<Visibility>.RemoveFromWishlistReveal() {
    animateTo(Visibility.Hidden)
}
