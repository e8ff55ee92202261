/*
 * Builds a ProductsCarouselStyle from the theme's title typography and primary color.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;

import app.ui.theme2.ThemeProvider;

public abstract class ChipGroupStyles {
    public static final ProductsCarouselStyle createChipGroupStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(-1281104460);
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        // The theme reads take the composer, so they happen while this group is open.
        ProductsCarouselStyle productsCarouselStyle = new ProductsCarouselStyle(themeProvider.getTypography(composer, 6).getTitle(), themeProvider.getColors(composer, 6).getPrimary(), null);
        composer.endReplaceableGroup();
        return productsCarouselStyle;
    }
}
