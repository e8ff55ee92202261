package app.wishlist.repository

import app.network3.StoreApi
import app.repository.BaseRepository
import com.prirovan.core.data.net.CoreApiFeedbackRequest

/**
 * Passes the StoreApi through to BaseRepository; sends the user's feedback (POST feedback).
 */
class WishlistRepository(
    api: StoreApi
) : BaseRepository(api) {
    suspend fun sendFeedback(feedback: String, email: String?, name: String?, surname: String?) =
        api.sendFeedback(CoreApiFeedbackRequest(name, surname, email, null, feedback))
}
