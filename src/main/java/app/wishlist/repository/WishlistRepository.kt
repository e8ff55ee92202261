package app.wishlist.repository

import app.network3.StoreApi
import app.repository.BaseRepository

/**
 * Adds nothing to BaseRepository and only passes the StoreApi through.
 */
class WishlistRepository(
    api: StoreApi
) : BaseRepository(api)
