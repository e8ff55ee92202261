/*
 * Wishlist product list whose count is stored apart from products; empty() sets zero and an empty
 * list.
 */
package app.wishlist.dto

import auth.state.ProductList

data class WishlistDto(
    override val count: Int,
    override val products: List<WishlistProductDto>,
) : ProductList {
    companion object {
        fun empty() = WishlistDto(
            count = 0,
            products = emptyList()
        )
    }
}
