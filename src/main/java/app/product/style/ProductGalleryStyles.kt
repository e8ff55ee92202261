/*
 * Builds the product gallery's button style from the current theme colours. The close button and
 * the zoom-out icon both use the background colour behind and the primary text colour as tint, so
 * both follow the active theme.
 */
package app.product.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.product.detail.ProductGalleryButtonsStyle
import app.ui.theme2.ThemeProvider

/** The gallery's close button and zoom-out icon in the theme's colours. */
@Composable
@ReadOnlyComposable
fun defaultProductGalleryButtonsStyle(): ProductGalleryButtonsStyle = ThemeProvider.currentColors.let {
    ProductGalleryButtonsStyle(
        closeButtonBackground = it.background,
        closeButtonTint = it.textPrimary,
        zoomOutIconBackground = it.background,
        zoomOutIconTint = it.textPrimary,
    )
}
