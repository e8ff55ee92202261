package com.prirovan.app.presentation.wishlist

/**
 * How the wishlist heart of one product shows: at rest (not on the wishlist), on the wishlist, or
 * on its way in or out while the action is queued.
 */
enum class ProductOnWishlistUiStatus {
    Idle,
    Added,
    Adding,
    Removing
}
