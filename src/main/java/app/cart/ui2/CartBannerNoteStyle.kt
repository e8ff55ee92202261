/*
 * Holds padding and background colour for cart note banners; the composable factory fills them,
 * reading the colour from the current theme.
 */
package app.cart.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/**
 * Internal constructor: code outside this module gets instances only through the factory.
 */
data class CartBannerNoteStyle internal constructor(

    val verticalInnerPadding: Dp,

    val horizontalInnerPadding: Dp,

    val backgroundColor: Color,

)

/** The cart's note banners: 16/12 dp inside, on the theme's secondary background. */
@Composable
fun cartBannerNoteStyle(): CartBannerNoteStyle = CartBannerNoteStyle(
    verticalInnerPadding = 12.dp,
    horizontalInnerPadding = 16.dp,
    backgroundColor = ThemeProvider.currentColors.backgroundSecondary,
)
