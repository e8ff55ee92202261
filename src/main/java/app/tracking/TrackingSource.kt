package app.tracking

import solberex.findWishlistData
import solberex.WishlistRepository2
import auth.state.AuthState2
import auth.state.Labeled

/**
 * Sealed, so every implementation lives in this module and package and a when over sources can be
 * exhaustive.
 */
sealed interface TrackingSource {
    val sessionId: String
    val state: ActionFilter
    val eventSource: ActionCondition
    val policy: ProductIdMatcher

    /**
     * Runs the work of this source against [repository].
     *
     * @param repository the repository to work on.
     * @return the result of the work, or null.
     */
    suspend fun execute(repository: WishlistRepository2): WishlistEvent?

    /**
     * Tracking source bound to a single [durationMillis] key.
     */
    sealed interface DurationTrackingSource : TrackingSource {
        // Used as the product id: it feeds the filter, the matcher and every repository lookup.
        val durationMillis: Long

        /**
         * Fetches the product, then emits an added event with its data from the repository's state flow.
         */
        class ListTrackingSource(
            override val durationMillis: Long,
            val owner: AuthState2,
            val analytics: Labeled,
        ) : DurationTrackingSource {
            override val sessionId: String = UuidGenerator.newId()
            override val state: ActionFilter.DurationFilter = ActionFilter.DurationFilter(durationMillis)
            override val eventSource: ActionCondition.SignedInOwnerCondition = ActionCondition.SignedInOwnerCondition(owner)
            override val policy: AcceptingProductIdMatcher = AcceptingProductIdMatcher(durationMillis)

            override suspend fun execute(repository: WishlistRepository2): WishlistEvent {
                // Fetch first, so the data read next from stateFlow can reflect the fetch;
                // swapping the steps would emit earlier data.
                repository.addToWishlist(durationMillis)
                return WishlistEvent.AddedProduct(durationMillis, repository.wishlist.findWishlistData(durationMillis), analytics)
            }
        }

        /**
         * Reads the product's data from the repository's state flow, then loads the product
         * and emits an updated event with the data read before loading.
         */
        class ProductTrackingSource(
            override val durationMillis: Long,
            val owner: AuthState2,
            val analytics: Labeled,
        ) : DurationTrackingSource {
            override val sessionId: String = UuidGenerator.newId()
            override val state: ActionFilter.DurationFilter = ActionFilter.DurationFilter(durationMillis)
            override val eventSource: ActionCondition.SignedInOwnerCondition = ActionCondition.SignedInOwnerCondition(owner)
            override val policy: DeferringProductIdMatcher = DeferringProductIdMatcher(durationMillis)

            override suspend fun execute(repository: WishlistRepository2): WishlistEvent {
                // Read before loading, so the event carries the data as it was before loadProduct;
                // moving this line after the load changes what is emitted.
                val productData = repository.wishlist.findWishlistData(durationMillis)
                repository.removeFromWishlist(durationMillis)
                return WishlistEvent.RemovedProduct(durationMillis, productData, analytics)
            }
        }
    }
}
