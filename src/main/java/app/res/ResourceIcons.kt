package app.res

import resources.R

/**
 * Icons of the menu actions (share, add to cart, notify me, delete).
 */
object ResourceIcons {
    val share: Int = R.drawable.ic_share
    val addToCart: Int = R.drawable.ic_add_to_cart
    val notify: Int = R.drawable.ic_notify
    val delete: Int = R.drawable.ic_delete
}
