/*
 * Builds a CartProductItemStyle from theme colors and typography, with a nested
 * IndicatorStyle.LabelStyle. All theme reads happen between the start and end group calls.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;

import h1.g_2;

import m2.h_2;

import app.ui.theme2.CartProductItemStyle;
import app.ui.theme2.IndicatorStyle;
import app.ui.theme2.ThemeProvider;

public abstract class InputFieldStyles {
    public static final CartProductItemStyle createInputFieldStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(1665604670);
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        // Input typography is read twice, once for the outer style and once inside the LabelStyle.
        // The LabelStyle also gets the highlight and primary colors and g_2.c of h_2.r(2), and
        // helper typography goes last.
        CartProductItemStyle cartProductItemStyle = new CartProductItemStyle(themeProvider.getColors(composer, 6).getPrimary(), themeProvider.getTypography(composer, 6).getInput(), themeProvider.getColors(composer, 6).getBorder(), true, h_2.r(16), false, h_2.r(8), h_2.r(12), new IndicatorStyle.LabelStyle(g_2.c(h_2.r(2)), themeProvider.getColors(composer, 6).getHighlight(), themeProvider.getTypography(composer, 6).getInput(), themeProvider.getColors(composer, 6).getPrimary(), null), themeProvider.getTypography(composer, 6).getHelper(), null);
        composer.endReplaceableGroup();
        return cartProductItemStyle;
    }
}
