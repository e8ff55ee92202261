package app.wishlist.dto

import auth.state.Described

/**
 * Where an action on several wishlist products came from, sent with it for analytics.
 */
data class WishlistIdsParams(val source: String) : Described {
    override val description: String get() = source
}
