/*
 * Clears the wishlist; its filter, condition and matcher are the pass-through, always-applicable
 * and unfiltered variants.
 */
package app.tracking

import solberex.WishlistRepository2
import auth.state.AuthState2

/**
 * Tracking source that syncs the repository.
 */
class StaticTrackingSource(
    private val owner: AuthState2,
) : TrackingSource {
    override val sessionId: String = UuidGenerator.newId()
    override val state: ActionFilter.PassThroughFilter = ActionFilter.PassThroughFilter
    override val eventSource: ActionCondition.AlwaysApplicable = ActionCondition.AlwaysApplicable
    override val policy: ProductIdMatcher.Unfiltered = ProductIdMatcher.Unfiltered

    override suspend fun execute(repository: WishlistRepository2): WishlistEvent? {
        // No event follows the clear, so callers get null.
        repository.clearWishlist()
        return null
    }
}
