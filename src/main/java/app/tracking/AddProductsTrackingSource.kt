/*
 * Wishlist action that adds a batch of product ids through the repository, then reports them with
 * their wishlist data and the given analytics. Each instance gets its own random session id, uses
 * the filter that drops every action, accepts its own ids, and applies only when the owner is
 * signed in.
 */
package app.tracking

import solberex.toWishlistResponses
import solberex.WishlistRepository2
import auth.state.AuthState2
import auth.state.Described

class AddProductsTrackingSource(
    val productIds: List<Long>,
    val owner: AuthState2,
    val analytics: Described
) : TrackingSource {
    override suspend fun execute(repository: WishlistRepository2): WishlistEvent {
        repository.addAllToWishlist(productIds)
        // The wishlist is read after the add, so the reported data reflects the state after
        // adding.
        return WishlistEvent.AddedProducts(
            productIds = productIds,
            productsData = repository.wishlist.toWishlistResponses(productIds),
            analytics = analytics
        )
    }

    override val sessionId: String = UuidGenerator.newId()
    override val state: ActionFilter = ActionFilter.EmptyFilter
    override val policy: ProductIdMatcher = AcceptingProductIdMatcher(productIds)
    override val eventSource = ActionCondition.SignedInOwnerCondition(owner)
}
