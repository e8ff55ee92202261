/*
 * Reloads the wishlist for a source whose filter is keyed to this class and whose condition is
 * tied to the owner.
 */
package app.tracking

import solberex.WishlistRepository2
import auth.state.AuthState2

/**
 * Tracking source bound to an [owner] that refreshes the repository.
 */
class OwnerTrackingSource(
    val owner: AuthState2,
) : TrackingSource {
    /**
     * Each instance gets a fresh session id.
     */
    override val sessionId: String = UuidGenerator.newId()
    override val state: ActionFilter.ActionClassFilter = ActionFilter.ActionClassFilter(OwnerTrackingSource::class)
    override val eventSource: ActionCondition.SignedInOwnerCondition = ActionCondition.SignedInOwnerCondition(owner)
    override val policy: ProductIdMatcher.Unfiltered = ProductIdMatcher.Unfiltered

    override suspend fun execute(repository: WishlistRepository2): WishlistEvent? {
        repository.loadWishlist()
        // No event is emitted; the reload is the whole effect.
        return null
    }
}
