package app.wishlist2

import app.payment.flow2.PaymentOutcome
import app.tracking.WishlistState
import auth.state.Described
import auth.state.WishlistProductAnalytics
import com.prirovan.core.data.CoreWishlistProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The wishlist as the app's use cases see it. Each change answers with the state it left the
 * wishlist in; analytics say where the action came from.
 */
interface WishlistRepository {
    /** The wishlist's products, newest first. */
    val products: StateFlow<List<CoreWishlistProduct>>

    /** How many products the wishlist holds. */
    val wishlistState: StateFlow<Int>

    suspend fun load(): WishlistState

    suspend fun updateWishlist(wishlistItems: List<Long>, product: Described): WishlistState

    suspend fun clearWishlist(): WishlistState

    fun observeProduct(productId: Long): Flow<PaymentOutcome>

    suspend fun addToWishlist(productId: Long, listID: WishlistProductAnalytics): WishlistState

    suspend fun removeFromWishlist(productId: Long, listID: WishlistProductAnalytics): WishlistState

    suspend fun updateQuantity(productId: Long, listID: WishlistProductAnalytics): WishlistState

    suspend fun reorderWishlist(wishlistItems: List<Long>, product: Described): WishlistState

    suspend fun moveToCart(productId: Long, listID: WishlistProductAnalytics): WishlistState

    suspend fun loadWishlist(ebtBalance: Long?): WishlistState
}
