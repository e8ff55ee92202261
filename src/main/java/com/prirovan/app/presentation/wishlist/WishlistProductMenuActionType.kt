/*
 * Lists the four action kinds sent in WishlistProductMenuActionBundle.
 */
package com.prirovan.app.presentation.wishlist

enum class WishlistProductMenuActionType {
    SHARE, ADD_TO_CART, SUBSCRIBE, REMOVE
}
