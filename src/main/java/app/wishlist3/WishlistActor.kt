/*
 * Turns each wishlist operation into a tracking source, enqueues it on the WishlistSyncer and
 * awaits the resulting WishlistState. The current actor sits in a state flow, and each request
 * reads it as its owner. setActor swaps the actor only after a StaticTrackingSource for the new
 * actor has been awaited. queueRequest keeps one product while signed out, and publishPending
 * sends it once a SignedIn actor appears. observeProducts resolves every emission of the syncer's
 * product ids through the PaymentResolver for one product.
 */
package app.wishlist3

import app.payment.flow2.PaymentOutcome
import app.payment.flow2.PaymentResolver
import app.tracking.AddProductsTrackingSource
import app.tracking.OwnerTrackingSource
import app.tracking.RemoveProductsTrackingSource
import app.tracking.StaticTrackingSource
import app.tracking.TrackingSource
import app.tracking.WishlistEvent
import app.tracking.WishlistState
import app.tracking.WishlistSyncer
import solberex.WishlistRepository
import solberex.WishlistRepository2
import app.wishlist.dto.WishlistProductContext
import auth.state.AuthState2
import auth.state.Described
import auth.state.Labeled
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

internal class WishlistActor(
    private val wishlistActionBus: WishlistSyncer,
    private val productOnWishlistResolver: PaymentResolver,
    repository: WishlistRepository2,
    initialActor: AuthState2,
) : WishlistRepository {

    /**
     * Read through .value as a snapshot at the moment of each resolve, both in resolveState and in
     * ProductFlowCollector.
     */
    override val wishlist = repository.wishlist
    /**
     * Used only by toggleWishlist.
     */
    private val mutex = Mutex()
    /**
     * Read afresh by every request, so a request made mid-switch in setActor still carries the
     * previous actor.
     */
    private val actorState = MutableStateFlow(initialActor)
    /**
     * Holds at most one request, so a second queueRequest overwrites the first.
     */
    private var pendingRequest: WishlistProductContext? = null

    override suspend fun sendCurrent(): WishlistState =
        catching {
            // The when covers both AuthState2 cases: signed-out actors get a StaticTrackingSource
            // and signed-in actors an OwnerTrackingSource.
            wishlistActionBus.enqueue(
                when (val actor = actorState.value) {
                    is AuthState2.SignedOut -> StaticTrackingSource(actor)
                    is AuthState2.SignedIn -> OwnerTrackingSource(actor)
                }
            ).await()
        }

    override suspend fun sendAll(productIds: List<Long>, analytics: Described) =
        catching {
            wishlistActionBus.enqueue(
                AddProductsTrackingSource(
                    productIds = productIds,
                    owner = actorState.value,
                    analytics = analytics
                )
            ).await()
        }

    /**
     * Sends the request queued while signed out, once an actor is signed in.
     */
    override suspend fun publishPending(): WishlistState =
        catching {
            // The field is cleared before enqueueing, so a concurrent call that runs while this
            // one suspends finds null and returns Idle.
            pendingRequest?.let {
                pendingRequest = null
                // actorState.first suspends until a SignedIn actor is present, so calling this
                // while signed out waits for setActor rather than sending a signed-out owner.
                wishlistActionBus.enqueue(
                    TrackingSource.DurationTrackingSource.ListTrackingSource(
                        durationMillis = it.productId,
                        owner = actorState.first { s -> s is AuthState2.SignedIn },
                        analytics = it.analytics
                    )
                ).await()
            } ?: WishlistState.Idle
        }

    /**
     * A cold flow that starts a fresh collection of the syncer's product ids on every collect.
     */
    override fun observeProducts(productId: Long): Flow<PaymentOutcome> =
        ProductFlow(wishlistActionBus.productIds(), this, productId)

    override suspend fun addToWishlist(
        productId: Long,
        analytics: Labeled
    ): WishlistState =
        catching {
            // Adding uses ListTrackingSource; removeFromWishlist uses ProductTrackingSource for
            // the same product id.
            wishlistActionBus.enqueue(
                TrackingSource.DurationTrackingSource.ListTrackingSource(
                    durationMillis = productId,
                    owner = actorState.value,
                    analytics = analytics
                )
            ).await()
        }

    override suspend fun removeFromWishlist(
        productId: Long,
        analytics: Labeled
    ): WishlistState =
        catching {
            wishlistActionBus.enqueue(
                TrackingSource.DurationTrackingSource.ProductTrackingSource(
                    durationMillis = productId,
                    owner = actorState.value,
                    analytics = analytics
                )
            ).await()
        }

    /**
     * Adds or removes the product depending on whether it is on the wishlist; only the enqueueing is locked.
     */
    override suspend fun toggleWishlist(
        productId: Long,
        analytics: Labeled
    ): WishlistState =
        catching {
            // The lock spans resolveState and the enqueue, so concurrent toggles decide one after
            // another, while await runs outside it and the sync itself holds no lock.
            mutex.withLock {
                wishlistActionBus.enqueue(
                    resolveState(productId).let {
                        // A false result from resolveState enqueues an add; true enqueues a
                        // removal.
                        if (!it) TrackingSource.DurationTrackingSource.ListTrackingSource(
                            durationMillis = productId,
                            owner = actorState.value,
                            analytics = analytics
                        ) else {
                            TrackingSource.DurationTrackingSource.ProductTrackingSource(
                                durationMillis = productId,
                                owner = actorState.value,
                                analytics = analytics
                            )
                        }
                    }
                )
            }.await()
        }

    override suspend fun removeAll(productIds: List<Long>, analytics: Described): WishlistState =
        catching {
            wishlistActionBus.enqueue(
                RemoveProductsTrackingSource(
                    productIds = productIds,
                    owner = actorState.value,
                    analytics = analytics,
                )
            ).await()
        }

    override suspend fun queueRequest(productId: Long, analytics: Labeled): WishlistState =
        catching {
            // Only stores the product and sends nothing; publishPending is what later enqueues it.
            pendingRequest = WishlistProductContext(productId, analytics)
            WishlistState.ProductSelected(WishlistEvent.RememberedProductToAdd(productId))
        }

    override suspend fun setActor(actor: AuthState2): WishlistState =
        catching {
            // Because catching is inline, this return leaves setActor itself with Idle and
            // enqueues nothing for an unchanged actor.
            if (actor == actorState.value) return WishlistState.Idle
            // Awaited before the state flow changes, so a publishPending waiting for a SignedIn
            // actor resumes only after this step completes.
            wishlistActionBus.enqueue(StaticTrackingSource(actor)).await()
            actorState.value = actor
            // A signed-in actor triggers an owner sync whose result is returned; signing out
            // returns ProductSelected with no event.
            when (actor) {
                is AuthState2.SignedIn -> wishlistActionBus.enqueue(
                    OwnerTrackingSource(actor)
                ).await()

                is AuthState2.SignedOut -> WishlistState.ProductSelected(null)
            }
        }

    /**
     * Passes the current wishlist and the syncer's current product ids to canResolve;
     * toggleWishlist treats true as "remove".
     */
    suspend fun resolveState(productId: Long): Boolean =
        productOnWishlistResolver.canResolve(
            productId,
            wishlist.value,
            wishlistActionBus.productIds().value
        )

    // Cancellation of the caller is rethrown, a sync cancelled by a newer one ends as Idle, any
    // other failure as an error state.
    private suspend inline fun catching(block: () -> WishlistState): WishlistState =
        runCatching(block).getOrElse {
            // runCatching also catches coroutine cancellation; ensureActive throws it again when
            // the caller itself is cancelled.
            if (it is CancellationException) {
                currentCoroutineContext().ensureActive()
                // Reached only when the caller is still active, so the cancellation came from the
                // enqueued work.
                WishlistState.Idle
            } else WishlistState.Failure(it)
        }

    private class ProductFlow(
        private val source: Flow<Any>,
        private val owner: WishlistActor,
        private val productId: Long
    ) : Flow<PaymentOutcome> {
        override suspend fun collect(collector: FlowCollector<PaymentOutcome>) {
            source.collect(ProductFlowCollector(collector, owner, productId))
        }
    }

    private class ProductFlowCollector(
        private val receiver: FlowCollector<PaymentOutcome>,
        private val owner: WishlistActor,
        private val productId: Long
    ) : FlowCollector<Any> {
        /**
         * Each upstream value is cast to a list of tracking sources and yields exactly one
         * resolved outcome for this product.
         */
        override suspend fun emit(value: Any) {
            receiver.emit(
                owner.productOnWishlistResolver.resolve(
                    productId,
                    owner.wishlist.value,
                    value as List<TrackingSource>
                )
            )
        }
    }
}
