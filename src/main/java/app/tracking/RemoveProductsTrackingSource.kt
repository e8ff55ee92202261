/*
 * Wishlist action that removes a batch of product ids and reports them with their product data and
 * the given analytics. Like the add source, it has a fresh session id, drops every action in
 * filtering and needs a signed-in owner, but it defers its ids instead of accepting them.
 */
package app.tracking

import solberex.toWishlistResponses
import solberex.WishlistRepository2
import auth.state.AuthState2
import auth.state.Described

class RemoveProductsTrackingSource(
    val productIds: List<Long>,
    val owner: AuthState2,
    val analytics: Described
) : TrackingSource {
    override suspend fun execute(repository: WishlistRepository2): WishlistEvent {
        // Read before syncWishlist runs, so the event carries the data as it stood before the
        // removal.
        val productsData = repository.wishlist.toWishlistResponses(productIds)
        repository.syncWishlist(productIds)
        return WishlistEvent.RemovedProducts(
            productIds = productIds,
            productsData = productsData,
            analytics = analytics
        )
    }

    override val sessionId: String = UuidGenerator.newId()
    override val state: ActionFilter = ActionFilter.EmptyFilter
    /**
     * A matching id yields Defer here, where the add source yields Accept.
     */
    override val policy: ProductIdMatcher = DeferringProductIdMatcher(productIds)
    override val eventSource = ActionCondition.SignedInOwnerCondition(owner)
}
