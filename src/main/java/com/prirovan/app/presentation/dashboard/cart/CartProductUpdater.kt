/*
 * Moves one cart product to the wishlist: the view model builds a request from it, then sends that
 * request.
 */
package com.prirovan.app.presentation.dashboard.cart

import com.prirovan.core.data.CoreCartProduct

class CartProductUpdater(private val viewModel: CartViewModel) {
    suspend fun invokeWithProduct(product: CoreCartProduct) {
        viewModel.moveToWishlistFrom(viewModel.toWishlistRequestFrom(product))
    }
}
