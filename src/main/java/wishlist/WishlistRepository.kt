/*
 * Declares the wishlist contract and a factory that builds its implementation. The interface
 * exposes product and state flows, plus suspend operations that add, remove, toggle, restore and
 * load entries, singly or in bulk. The factory wires a Retrofit API and a Moshi instance into a
 * remote repository. It shares that repository between a synchronizer backed by a pending-actions
 * store and an actor, and wraps the actor in a view model.
 */
package wishlist

import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Retrofit
import wishlist2.WishlistApi
import app.wishlist3.WishlistActor
import app.wishlist3.WishlistRepository as WishlistRemoteRepository
import app.wishlist2.WishlistViewModel
import app.tracking.WishlistEvent
import com.prirovan.core.data.CoreWishlistProduct
import com.weltetro.wishlist.api.response.WishlistProductResponse
import auth.state.AuthStateFactory
import auth.state.Labeled as ProductSource
import auth.state.Described as ProductsSource
import app.payment.flow2.DefaultWishlistResolver
import state.flow.PendingActionsStore
import app.tracking.WishlistSynchronizer

interface WishlistRepository {
    val products: StateFlow<*>

    val wishlistState: StateFlow<*>

    suspend fun clearWishlist()

    suspend fun addAllToWishlist(productIds: List<Long>, source: ProductsSource)

    suspend fun refreshWishlist()

    fun observeProduct(productId: Long): Flow<*>

    suspend fun addToWishlist(productId: Long, source: ProductSource)

    suspend fun removeFromWishlist(productId: Long, source: ProductSource)

    suspend fun toggleWishlist(productId: Long, source: ProductSource)

    suspend fun removeAllFromWishlist(productIds: List<Long>, source: ProductsSource)

    suspend fun restoreToWishlist(productId: Long, source: ProductSource)

    suspend fun loadWishlist(userId: Long?)

    companion object {
        // userId may be null; it only decides the actor's initial auth state. The returned type is
        // the app.wishlist2 repository, not this interface.
        fun factory(
            retrofit: Retrofit,
            userId: Long?,
            wishlistProductTransformer: (WishlistProductResponse) -> CoreWishlistProduct,
            wishlistEventHandler: (WishlistEvent) -> Unit
        ): app.wishlist2.WishlistRepository {
            val wishlistApi = retrofit.create(WishlistApi::class.java)

            // This is the default builder, with no adapters added.
            val moshi = Moshi.Builder().build()
            val wishlistRepo = WishlistRemoteRepository(wishlistApi, moshi)

            val store = PendingActionsStore()
            val synchronizer = WishlistSynchronizer(store, wishlistRepo)

            val resolutionStrategy = DefaultWishlistResolver()
            val initialAuthState = AuthStateFactory.fromUserId(userId)
            // The actor gets the same wishlistRepo instance as the synchronizer.
            val actor = WishlistActor(
                synchronizer,
                resolutionStrategy,
                wishlistRepo,
                initialAuthState
            )

            return WishlistViewModel(actor, wishlistEventHandler, wishlistProductTransformer)
        }
    }
}
