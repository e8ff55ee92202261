package app.wishlist4

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Text style and icon tint shared by every wishlist menu action row.
 */
data class WishlistProductItemMenuStyle(
    val textStyle: TextStyle,
    val iconTint: Color
)
