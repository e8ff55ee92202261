/*
 * Runs the same close-to-Hidden animation, launched by the move-to-wishlist button just before
 * moveToWishlist.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.cart.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import app.media.Visibility

internal suspend fun SwipeableState<Visibility>.MoveToWishlistReveal() {
    animateTo(Visibility.Hidden)
}
