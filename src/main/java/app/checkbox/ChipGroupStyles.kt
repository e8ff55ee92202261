/*
 * Builds a chip group's style, a ProductsCarouselStyle, from the theme's title typography and
 * primary colour.
 */
package app.checkbox

import androidx.compose.runtime.Composable
import app.ui.theme2.ThemeProvider

object ChipGroupStyles {
    @Composable
    fun createChipGroupStyle(): ProductsCarouselStyle {
        val themeProvider = ThemeProvider
        return ProductsCarouselStyle(themeProvider.typography.title, themeProvider.colors.primary)
    }
}
