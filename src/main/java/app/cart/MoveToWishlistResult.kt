/*
 * Pairs the cart returned by removal with the cart product that was moved.
 */
package app.cart

import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreCartProduct

data class MoveToWishlistResult(
    val cart: CoreCart,
    val cartProductMoved: CoreCartProduct

)
