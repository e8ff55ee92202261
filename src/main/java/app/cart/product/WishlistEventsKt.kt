/*
 * Collects wishlist events while the calling composable is shown.
 */
package app.cart.product

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

@Composable
internal fun handleWishlistEvents(
    wishlistEvent: Flow<WishlistViewModel.WishlistEvent>,
    navToSignIn: () -> Unit,
    onError: (WishlistViewModel.WishlistEvent.WishlistErrorEvent) -> Unit = {}
) {
    // Keyed on Unit, so a later new flow or new callbacks are not picked up.
    LaunchedEffect(Unit) {
        wishlistEvent.collect(WishlistEventCollector(navToSignIn, onError))
    }
}
