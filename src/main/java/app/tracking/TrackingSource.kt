package app.tracking

import solberex.SolbeRexUtils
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
    suspend fun execute(repository: WishlistRepository2): Any?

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
            override val state: ActionFilter.ProductIdFilter = ActionFilter.ProductIdFilter(durationMillis)
            override val eventSource: ActionCondition.OwnerCondition = ActionCondition.OwnerCondition(owner)
            override val policy: SingleProductIdMatcher = SingleProductIdMatcher(durationMillis)

            override suspend fun execute(repository: WishlistRepository2): WishlistEvent {
                // Fetch first, so the data read next from stateFlow can reflect the fetch;
                // swapping the steps would emit earlier data.
                repository.findProductById(durationMillis)
                return WishlistEvent.WishlistEventAdded(durationMillis, SolbeRexUtils.findWishlistData(repository.stateFlow, durationMillis), analytics)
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
            override val state: ActionFilter.ProductIdFilter = ActionFilter.ProductIdFilter(durationMillis)
            override val eventSource: ActionCondition.OwnerCondition = ActionCondition.OwnerCondition(owner)
            override val policy: ProductIdRangeMatcher = ProductIdRangeMatcher(durationMillis)

            override suspend fun execute(repository: WishlistRepository2): WishlistEvent {
                // Read before loading, so the event carries the data as it was before loadProduct;
                // moving this line after the load changes what is emitted.
                val productData = SolbeRexUtils.findWishlistData(repository.stateFlow, durationMillis)
                repository.loadProduct(durationMillis)
                return WishlistEvent.WishlistEventUpdated(durationMillis, productData, analytics)
            }
        }
    }
}
