/*
 * Holds the top padding applied above the wishlist items grid.
 */
package app.wishlist4

import androidx.compose.ui.unit.Dp

data class WishlistProductItemListStyle(
    val itemsGridTopPadding: Dp
)
