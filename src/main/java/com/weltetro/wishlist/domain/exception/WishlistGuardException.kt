package com.weltetro.wishlist.domain.exception

/**
 * A wishlist action whose condition does not hold (e.g. it needs a signed-in owner) and so never runs.
 */
class WishlistGuardException : IllegalStateException()
