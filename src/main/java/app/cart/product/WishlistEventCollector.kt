/*
 * Routes each wishlist event to a callback, with error events going to onError and sign-in
 * navigation going to navToSignIn.
 */
package app.cart.product

import kotlinx.coroutines.flow.FlowCollector

internal class WishlistEventCollector(
    private val navToSignIn: () -> Unit,
    private val onError: (WishlistViewModel.WishlistEvent.WishlistErrorEvent) -> Unit
) : FlowCollector<WishlistViewModel.WishlistEvent> {
    override suspend fun emit(value: WishlistViewModel.WishlistEvent) {
        // Events are handled one at a time, in the order the flow emits them.
        when (value) {
            is WishlistViewModel.WishlistEvent.WishlistErrorEvent -> onError(value)
            WishlistViewModel.WishlistEvent.NavToSignIn -> navToSignIn()
        }
    }
}
