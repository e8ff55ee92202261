/*
 * Wraps a wishlist repository, delegating each suspending action to it and passing the returned
 * WishlistState through handleEvent before returning it. handleEvent forwards the event of a
 * ProductSelected state to the injected handler and ignores other states. observeProduct returns
 * the repository's flow unchanged. Two StateFlows derived from the repository's wishlist flow are
 * collected in a scope this object owns: one holds the item count, the other the transformed
 * products.
 */
package app.wishlist2

import app.payment.flow2.PaymentOutcome
import app.tracking.WishlistEvent
import app.tracking.WishlistState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import solberex.WishlistRepository
import com.prirovan.core.data.CoreWishlistProduct
import com.weltetro.wishlist.api.response.WishlistProductResponse
import auth.state.WishlistProductAnalytics
import auth.state.AuthStateFactory
import auth.state.Described

class WishlistViewModel(
  private val wishlistRepository: WishlistRepository,
  private val wishlistEventHandler: (WishlistEvent) -> Unit,
  private val wishlistProductTransformer: (WishlistProductResponse) -> CoreWishlistProduct,
  dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : app.wishlist2.WishlistRepository {
  /**
   * Initializers run top to bottom, so scope must stay declared above the stateIn properties, or
   * they would receive null. SupervisorJob keeps one failing collector from cancelling the other.
   */
  private val scope = CoroutineScope(dispatcher + SupervisorJob())

  // Only successful results carry an event to forward.
  private fun handleEvent(state: WishlistState) {
    // The safe cast yields null for every other state, which returns before the handler is called.
    val event = (state as? WishlistState.ProductSelected)?.event ?: return
    wishlistEventHandler(event)
  }

  override suspend fun load(): WishlistState {
    return wishlistRepository.sendCurrent().also { handleEvent(it) }
  }

  override suspend fun updateWishlist(
    wishlistItems: List<Long>,
    product: Described
  ): WishlistState {
    return wishlistRepository
      .sendAll(wishlistItems, product)
      .also { handleEvent(it) }
  }

  override suspend fun clearWishlist(): WishlistState {
    return wishlistRepository.publishPending().also { handleEvent(it) }
  }

  override fun observeProduct(
    productId: Long
  ): Flow<PaymentOutcome> {
    return wishlistRepository.observeProducts(productId)
  }

  override suspend fun addToWishlist(productId: Long, listID: WishlistProductAnalytics): WishlistState {
    return wishlistRepository.addToWishlist(productId, listID).also { handleEvent(it) }
  }

  override suspend fun removeFromWishlist(productId: Long, listID: WishlistProductAnalytics): WishlistState {
    return wishlistRepository.removeFromWishlist(productId, listID).also { handleEvent(it) }
  }

  override suspend fun updateQuantity(productId: Long, listID: WishlistProductAnalytics): WishlistState {
    return wishlistRepository.toggleWishlist(productId, listID).also { handleEvent(it) }
  }

  override suspend fun reorderWishlist(
    wishlistItems: List<Long>,
    product: Described
  ): WishlistState {
    return wishlistRepository.removeAll(wishlistItems, product).also { handleEvent(it) }
  }

  override suspend fun moveToCart(productId: Long, listID: WishlistProductAnalytics): WishlistState {
    return wishlistRepository.queueRequest(productId, listID).also { handleEvent(it) }
  }

  /**
   * Eagerly starts collecting at construction, before any subscriber. Readers see 0 until the
   * wishlist flow first emits.
   */
  override val wishlistState: StateFlow<Int> =
    wishlistRepository
      .wishlist
      .map { it.count }
      .stateIn(scope, SharingStarted.Eagerly, 0)


  /**
   * The nullable ebtBalance goes to fromUserId as is, and the resulting auth state is handed to
   * setActor.
   */
  override suspend fun loadWishlist(ebtBalance: Long?): WishlistState {
    val authState = AuthStateFactory.fromUserId(ebtBalance)
    return wishlistRepository.setActor(authState).also { handleEvent(it) }
  }

  /**
   * Each product's data must be a WishlistProductResponse, or the cast throws inside the
   * collector. The list starts empty until the first emission.
   */
  override val products: StateFlow<List<CoreWishlistProduct>> =
    wishlistRepository
      .wishlist
      .map { wishlist ->
        wishlist.products
          .map { wishlistProductTransformer(it.data as WishlistProductResponse) }
      }.stateIn(scope, SharingStarted.Eagerly, listOf())

}
