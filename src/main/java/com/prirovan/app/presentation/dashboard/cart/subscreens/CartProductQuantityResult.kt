/*
 * Parcelable result carrying a selected quantity and the cart product id.
 */
package com.prirovan.app.presentation.dashboard.cart.subscreens

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartProductQuantityResult(
    val selectedQuantity: Int,
    val productCartId: Long
): Parcelable
