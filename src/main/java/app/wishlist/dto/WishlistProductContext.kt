/*
 * Pairs a wishlist product id with its analytics details.
 */
package app.wishlist.dto

import auth.state.WishlistProductAnalytics

class WishlistProductContext(
    val productId: Long,
    val analytics: WishlistProductAnalytics,
)
