package app.cart.ui

import app.media.Visibility

/**
 * Closes the row after delete is tapped.
 */
internal suspend fun SwipeState<Visibility>.DeleteReveal() {
    animateTo(Visibility.Hidden)
}
