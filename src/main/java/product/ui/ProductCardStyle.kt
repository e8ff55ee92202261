package product.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/**
 * A product card's look: the wishlist button's padding, how many colour swatches show (the rest as "+n") and
 * their size, and the "+n" text.
 */
data class ProductCardStyle(
    val wishlistPadding: Dp,
    val maxVisibleColors: Int,
    val swatchSize: Dp,
    val moreColorsTextStyle: TextStyle,
    val moreColorsColor: Color,
)

@Composable
fun productCardStyle(): ProductCardStyle = ProductCardStyle(
    wishlistPadding = 4.dp,
    maxVisibleColors = 5,
    swatchSize = 8.dp,
    moreColorsTextStyle = ThemeProvider.currentTypography.caption,
    moreColorsColor = ThemeProvider.currentColors.textSecondary,
)
