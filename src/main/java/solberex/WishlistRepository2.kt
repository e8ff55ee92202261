package solberex

import app.wishlist.dto.WishlistDto
import kotlinx.coroutines.flow.StateFlow

/**
 * The wishlist as the back end holds it: each call sends one request and keeps the answer in wishlist.
 */
interface WishlistRepository2 {
    val wishlist: StateFlow<WishlistDto>

    suspend fun loadWishlist()

    suspend fun syncWishlist(productIds: List<Long>)

    suspend fun removeFromWishlist(productId: Long)

    suspend fun clearWishlist()

    suspend fun addAllToWishlist(productIds: List<Long>)

    suspend fun addToWishlist(productId: Long)
}
