/*
 * Builds the default horizontal product cell text style from the current theme extras.
 */
package app.ui.components;

import app.order.cells.ProductHorizontalCellStyle;

import app.ui.theme2.ThemeProvider;

import o1.Composer;

public abstract class TextStyles {
    /**
     * Reads currentExtras twice, taking a different member each time for the two constructor
     * arguments. Parameter i is unused.
     */
    public static final ProductHorizontalCellStyle defaultTextStyle(Composer composer, int i) {
        composer.A(-744899089);
        ThemeProvider themeProvider = ThemeProvider.instance;
        ProductHorizontalCellStyle productHorizontalCellStyle = new ProductHorizontalCellStyle(themeProvider.currentExtras(composer, 6).D(), themeProvider.currentExtras(composer, 6).f());
        composer.S();
        return productHorizontalCellStyle;
    }
}
