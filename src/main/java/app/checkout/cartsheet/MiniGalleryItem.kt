/*
 * Holds one gallery entry's photo URL, quantity and enabled flag.
 */
package app.checkout.cartsheet

data class MiniGalleryItem(
    val ref: Any?,
    val photoUrl: String?,
    val quantity: Int,
    val enabled: Boolean
)
