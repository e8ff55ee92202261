/*
 * Draws the cart tab button by passing the cart icon, a fixed content description and the theme's
 * current icon tint to tabItem.
 */
package app.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources2.ColorConstants
import app.ui.theme2.ThemeProvider

@Composable
fun CartButton(modifier: Modifier = Modifier, i: Int, onClick: () -> Unit) {
    tabItem(modifier, ColorConstants.cartIcon, i, onClick, contentDescription = "cartButton", iconColor = ThemeProvider.currentColors.iconTint)
}
