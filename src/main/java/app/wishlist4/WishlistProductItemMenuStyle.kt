package app.wishlist4

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.theme2.ThemeProvider

/**
 * Text style and icon tint shared by every wishlist menu action row.
 */
data class WishlistProductItemMenuStyle(
    val textStyle: TextStyle,
    val iconTint: Color
)

/** The menu rows take the theme's body text and primary text colour. */
@Composable
fun wishlistProductItemMenuStyleDefault(): WishlistProductItemMenuStyle = WishlistProductItemMenuStyle(
    textStyle = ThemeProvider.currentTypography.body,
    iconTint = ThemeProvider.currentColors.textPrimary,
)
