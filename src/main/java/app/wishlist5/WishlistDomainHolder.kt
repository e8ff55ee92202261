/*
 * Keeps a private WishlistRepository reference and exposes no members.
 */
package app.wishlist5

import app.wishlist2.WishlistRepository

class WishlistDomainHolder(
    private val wishlistDomain: WishlistRepository
)
