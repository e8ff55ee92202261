package auth.state

/**
 * The Kotlin form of Labeled.java: its title, subtitle and footer are the source, brand and category
 * of WishlistProductAnalytics, which stands for it.
 */
typealias Labeled = WishlistProductAnalytics
