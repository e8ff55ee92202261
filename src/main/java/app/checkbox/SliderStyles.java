/*
 * Builds a ProductPriceStyle from two theme typographies, price and then oldPrice, read through
 * the composer inside a single replaceable group.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;

import app.ui.theme2.ProductPriceStyle;
import app.ui.theme2.ThemeProvider;

public abstract class SliderStyles {
    public static final ProductPriceStyle createRangeStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(298490410);
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        ProductPriceStyle productPriceStyle = new ProductPriceStyle(themeProvider.getTypography(composer, 6).getPrice(), themeProvider.getTypography(composer, 6).getOldPrice());
        composer.endReplaceableGroup();
        return productPriceStyle;
    }
}
