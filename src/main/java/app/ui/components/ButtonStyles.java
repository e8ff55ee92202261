/*
 * Builds the default gallery button style from the current theme colors on each call.
 */
package app.ui.components;

import E1.Color;

import app.product.detail.ProductGalleryButtonsStyle;

import app.ui.theme2.ThemeProvider;

import o1.Composer;

public abstract class ButtonStyles {
    public static final ProductGalleryButtonsStyle defaultButtonStyle(Composer composer, int i) {
        composer.A(1411979343);
        ThemeProvider themeProvider = ThemeProvider.instance;
        // The same color getter feeds the first and fourth arguments. The third is Color.p applied
        // to the second argument's color: mask 14 (2+4+8) leaves the three zero floats to their
        // defaults, so only 0.4 is passed.
        ProductGalleryButtonsStyle productGalleryButtonsStyle = new ProductGalleryButtonsStyle(themeProvider.currentColors(composer, 6).d(), themeProvider.currentColors(composer, 6).A(), Color.p(themeProvider.currentColors(composer, 6).A(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null), themeProvider.currentColors(composer, 6).d(), null);
        composer.S();
        return productGalleryButtonsStyle;
    }
}
