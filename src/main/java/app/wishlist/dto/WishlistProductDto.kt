/*
 * Wishlist product made of its id and the API response data for that product.
 */
package app.wishlist.dto

import auth.state.WishlistProduct
import com.weltetro.wishlist.api.response.WishlistProductResponse

data class WishlistProductDto(
    override val productId: Long,
    override val data: WishlistProductResponse
) : WishlistProduct
