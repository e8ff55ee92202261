package auth.state

/**
 * A product on the wishlist: its id and the product data the back end sent with it.
 */
interface WishlistProduct {
    val productId: Long
    val data: Any
}
