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
    /**
     * Matches every action with no owner condition, unlike OwnerTrackingSource.
     */
    override val state: ActionFilter.All = ActionFilter.All
    override val eventSource: ActionCondition.Unconditional = ActionCondition.Unconditional
    override val policy: BubbleBannerResponse = BubbleBannerResponse

    override suspend fun execute(repository: WishlistRepository2): Any? {
        repository.sync()
        return null
    }
}
