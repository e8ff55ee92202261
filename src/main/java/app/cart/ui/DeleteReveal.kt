/*
 * Closes a swipe panel by suspending until its state animates to Hidden. The delete button
 * launches it.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.cart.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import app.media.Visibility

internal suspend fun SwipeableState<Visibility>.DeleteReveal() {
    animateTo(Visibility.Hidden)
}
