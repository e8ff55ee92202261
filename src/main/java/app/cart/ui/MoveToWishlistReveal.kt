package app.cart.ui

import app.media.Visibility

/**
 * Closes the row after move to wishlist is tapped.
 */
internal suspend fun SwipeState<Visibility>.MoveToWishlistReveal() {
    animateTo(Visibility.Hidden)
}
