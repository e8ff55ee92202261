/*
 * Keeps the wishlist in a StateFlow that mirrors the server: each load, add, remove and sync call
 * replaces the whole value with the mapped API response, while clearWishlist resets it locally
 * without any request. Single add and remove tolerate specific HTTP failures, leaving the state as
 * it was, and rethrow everything else.
 */
package app.wishlist3

import app.wishlist.dto.WishlistDto
import app.wishlist.dto.WishlistProductDto
import com.weltetro.wishlist.api.request.AddToWishlistMultipleRequest
import com.weltetro.wishlist.api.request.AddToWishlistRequest
import com.weltetro.wishlist.api.response.WishlistErrorResponse
import com.weltetro.wishlist.api.response.WishlistResponse
import com.squareup.moshi.Moshi
import solberex.WishlistRepository2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException
import wishlist2.WishlistApi

internal class WishlistRepository(private val wishlistApi: WishlistApi, private val moshi: Moshi) : WishlistRepository2 {
    /**
     * Starts empty until loadWishlist or a mutating call succeeds.
     */
    private val mutableWishlist = MutableStateFlow(WishlistDto.empty())
    override val wishlist: StateFlow<WishlistDto> = mutableWishlist.asStateFlow()

    override suspend fun loadWishlist() {
        mutableWishlist.value = wishlistApi.getWishlist().toWishlistState()
    }

    /**
     * Sends the ids to removeMultiple and adopts the returned wishlist as the new state.
     */
    override suspend fun syncWishlist(productIds: List<Long>) {
        mutableWishlist.value = wishlistApi.removeMultiple(productIds).toWishlistState()
    }

    override suspend fun removeFromWishlist(productId: Long) {
        // State is updated only on success; a failed call leaves the previous value in place.
        runCatching {
            wishlistApi.removeProduct(productId).also {
                mutableWishlist.value = it.toWishlistState()
            }
        }
            .onFailure {
                (it as? HttpException)?.handleRemoveError() ?: throw it
            }
    }

    override suspend fun clearWishlist() {
        mutableWishlist.value = WishlistDto.empty()
    }

    override suspend fun addAllToWishlist(productIds: List<Long>) {
        mutableWishlist.value = wishlistApi.addMultiple(AddToWishlistMultipleRequest(productIds)).toWishlistState()
    }

    override suspend fun addToWishlist(productId: Long) {
        // Non-HTTP failures, including coroutine cancellation caught by runCatching, hit the elvis
        // branch and are rethrown; an HttpException escapes unless handleAddError returns
        // normally.
        runCatching {
            wishlistApi.addProduct(AddToWishlistRequest(productId)).also {
                mutableWishlist.value = it.toWishlistState()
            }
        }
            .onFailure {
                (it as? HttpException)?.handleAddError() ?: throw it
            }
    }

    private fun HttpException.handleAddError() {
        // A 400 whose error body carries PRODUCT_ID_ALREADY_EXISTS is swallowed; any other status
        // or error code is rethrown.
        if (code() == 400) {
            val errorCode = parseErrorResponse()?.code
            if (errorCode == PRODUCT_ID_ALREADY_EXISTS) return
        }
        throw this
    }

    private fun HttpException.handleRemoveError() {
        // A 404 on removal is ignored; other statuses propagate.
        if (code() == 404) {
            return
        } else {
            throw this
        }
    }

    private fun WishlistResponse.toWishlistState(): WishlistDto {
        val wishlistProducts = products.map {
            WishlistProductDto(it.productId, it)
        }

        return WishlistDto(productsTotalAmount, wishlistProducts)
    }

    /**
     * Returns null when there is no response, no error body, or the body is not valid
     * WishlistErrorResponse JSON, so a parse failure never replaces the original HttpException.
     */
    private fun HttpException.parseErrorResponse(): WishlistErrorResponse? {
        return response()
            ?.errorBody()
            ?.string()
            ?.let {
                runCatching {
                    moshi.adapter(WishlistErrorResponse::class.java).fromJson(it)
                }.getOrNull()
            }
    }

    private companion object {
        private const val PRODUCT_ID_ALREADY_EXISTS = "PRODUCT_ID_ALREADY_EXISTS"
    }
}
