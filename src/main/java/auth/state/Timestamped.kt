package auth.state

/**
 * The Kotlin form of Timestamped.java: its timestamp is the product id of WishlistProduct, which
 * stands for it (data is the payload).
 */
typealias Timestamped = WishlistProduct
