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
     * A fresh id per instance, so two sources for the same owner still differ.
     */
    override val sessionId: String = UuidGenerator.newId()
    override val state: ActionFilter.ActionClass = ActionFilter.ActionClass(OwnerTrackingSource::class)
    override val eventSource: ActionCondition.OwnerCondition = ActionCondition.OwnerCondition(owner)
    override val policy: ProductIdMatcher.Unfiltered = ProductIdMatcher.Unfiltered

    override suspend fun execute(repository: WishlistRepository2): Any? {
        repository.refresh()
        // Only the refresh matters; there is no result.
        return null
    }
}
