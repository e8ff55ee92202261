package auth.state

/**
 * Where a wishlist action on a product came from, sent with it for analytics; brand and category
 * may be unknown.
 */
interface WishlistProductAnalytics {
    val source: String
    val productBrand: String?
    val categoryName: String?
}
