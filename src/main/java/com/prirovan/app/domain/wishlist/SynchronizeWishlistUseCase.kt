package com.prirovan.app.domain.wishlist

import app.user2.UserRepository
import app.wishlist2.WishlistRepository
import kotlinx.coroutines.flow.map

/**
 * Returns a cold flow: nothing loads until it is collected, then one load per emitted user state.
 */
class SynchronizeWishlistUseCase(
    private val wishlistDomain: WishlistRepository,
    private val userDomain: UserRepository
) {

    // Reloads the wishlist for the current customer (or none) on every user state change.
    suspend operator fun invoke() =
        userDomain.userState.map { user ->
            wishlistDomain.loadWishlist(user?.customerId)
        }

}
