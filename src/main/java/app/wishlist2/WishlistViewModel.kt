package app.wishlist2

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
import wishlistdata.WishlistRepository
import auth.state.AuthStateFactory
import auth.state.Described
import wishlistmodel.ListID

class WishlistViewModel(
  private val wishlistRepository: WishlistRepository,
  private val wishlistEventHandler: (WishlistEvent) -> Unit,
  private val wishlistProductTransformer: (Any?) -> Any?,
  dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : WishlistManager {
  /**
   * SupervisorJob keeps one failed child from cancelling the scope. Both stateIn collectors below
   * run here, and nothing in this class cancels them.
   */
  private val scope = CoroutineScope(dispatcher + SupervisorJob())

  // Only successful results carry an event to forward.
  private fun handleEvent(state: WishlistState) {
    val event = (state as? WishlistState.Success)?.event ?: return
    wishlistEventHandler(event)
  }

  override suspend fun load(): WishlistState {
    // The handler runs before the state is returned, on the caller's coroutine.
    return wishlistRepository.load().also { handleEvent(it) }
  }

  override suspend fun updateWishlist(
    wishlistItems: List<*>?,
    product: Described?
  ): WishlistState {
    return wishlistRepository
      .updateWishlist(wishlistItems, product)
      .also { handleEvent(it) }
  }

  override suspend fun clearWishlist(): WishlistState {
    return wishlistRepository.clearWishlist().also { handleEvent(it) }
  }

  override fun observeProduct(
    productId: Long
  ): Flow<*> {
    // No event is forwarded for observed products.
    return wishlistRepository.observeProduct(productId)
  }

  override suspend fun addToWishlist(productId: Long, listID: ListID?): WishlistState {
    return wishlistRepository.addToWishlist(productId, listID).also { handleEvent(it) }
  }

  override suspend fun removeFromWishlist(productId: Long, listID: ListID?): WishlistState {
    return wishlistRepository.removeFromWishlist(productId, listID).also { handleEvent(it) }
  }

  override suspend fun updateQuantity(productId: Long, listID: ListID?): WishlistState {
    return wishlistRepository.updateQuantity(productId, listID).also { handleEvent(it) }
  }

  override suspend fun reorderWishlist(
    wishlistItems: List<ListID>?,
    product: Described?
  ): WishlistState {
    return wishlistRepository.reorderWishlist(wishlistItems, product).also { handleEvent(it) }
  }

  override suspend fun moveToCart(productId: Long, listID: ListID?): WishlistState {
    return wishlistRepository.moveToCart(productId, listID).also { handleEvent(it) }
  }

  /**
   * Must stay declared after scope, because properties initialize in order and stateIn needs it.
   * Eagerly starts collecting at construction, so readers see 0 until the first emission.
   */
  private val wishlistState: StateFlow<Int> =
    wishlistRepository
      .observeWishlist()
      .map { it.count }
      .stateIn(scope, SharingStarted.Eagerly, 0)

  override fun getWishlistState(): StateFlow<Int> = wishlistState

  override suspend fun loadWishlist(ebtBalance: Long?): WishlistState {
    val authState = AuthStateFactory.fromUserId(ebtBalance)
    return wishlistRepository.loadWishlist(authState).also { handleEvent(it) }
  }

  /**
   * Collects observeWishlist separately from wishlistState, so the repository flow has two
   * subscribers. Starts empty until the first emission.
   */
  override val products: StateFlow<List<Any?>> =
    wishlistRepository
      .observeWishlist()
      .map { wishlist ->
        wishlist.products
          .map { wishlistProductTransformer(it.data) }
      }.stateIn(scope, SharingStarted.Eagerly, listOf())

}
