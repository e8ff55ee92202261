/*
 * Bundles a wishlist product with its list index and image height.
 */
package com.prirovan.app.presentation.wishlist

import androidx.compose.ui.unit.Dp
import com.prirovan.core.data.CoreWishlistProduct

internal data class WishlistProductItemRenderable(
    val index: Int,
    val imageHeight: Dp,
    val product: CoreWishlistProduct
)
