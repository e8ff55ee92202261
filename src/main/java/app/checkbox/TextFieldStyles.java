/*
 * Builds a DiscountStickerStyle inside one replaceable group from g_2.c of h_2.r(2), r_2.b of
 * h_2.r(4) and h_2.r(1), and the theme's badge typography.
 */
package app.checkbox;

import androidx.compose.foundation.layout.r_2;
import androidx.compose.runtime.Composer;

import h1.g_2;

import m2.h_2;

import app.ui.theme2.ThemeProvider;

public abstract class TextFieldStyles {
    public static final DiscountStickerStyle createTextFieldStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(-221292084);
        DiscountStickerStyle discountStickerStyle = new DiscountStickerStyle(g_2.c(h_2.r(2)), r_2.b(h_2.r(4), h_2.r(1)), ThemeProvider.INSTANCE.getTypography(composer, 6).getBadge());
        composer.endReplaceableGroup();
        return discountStickerStyle;
    }
}
