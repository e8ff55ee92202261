/*
 * Wishlist product analytics: a required source and an optional brand and category name.
 */
package app.wishlist.dto

import auth.state.WishlistProductAnalytics

data class WishlistProductAnalyticsDto(
    override val source: String,
    override val productBrand: String?,
    override val categoryName: String?
) : WishlistProductAnalytics
