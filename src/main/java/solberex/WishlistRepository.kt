/*
 * Declares the wishlist operations. wishlist is a StateFlow, so its current WishlistDto can be
 * read without suspending, and every suspending call answers with a WishlistState. Calls on a list
 * of ids take one Described for the whole list, while single-product calls take a Labeled.
 */
package solberex

import app.payment.flow2.PaymentOutcome
import app.tracking.WishlistState
import app.wishlist.dto.WishlistDto
import auth.state.AuthState2
import auth.state.Described
import auth.state.Labeled
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The wishlist's actions as queued for the current owner (signed in or out); each answers with the
 * state the action ended in.
 */
interface WishlistRepository {
    val wishlist: StateFlow<WishlistDto>

    suspend fun sendCurrent(): WishlistState

    suspend fun sendAll(productIds: List<Long>, analytics: Described): WishlistState

    suspend fun publishPending(): WishlistState

    /**
     * Apart from reading wishlist, this is the only call that does not suspend; it returns a Flow
     * of PaymentOutcome for one product id.
     */
    fun observeProducts(productId: Long): Flow<PaymentOutcome>

    suspend fun addToWishlist(productId: Long, analytics: Labeled): WishlistState

    suspend fun removeFromWishlist(productId: Long, analytics: Labeled): WishlistState

    suspend fun toggleWishlist(productId: Long, analytics: Labeled): WishlistState

    suspend fun removeAll(productIds: List<Long>, analytics: Described): WishlistState

    suspend fun queueRequest(productId: Long, analytics: Labeled): WishlistState

    suspend fun setActor(actor: AuthState2): WishlistState
}
