/*
 * Builds a DropdownMiniStyle from the fixed ColorConstants.DROPDOWN_MINI_COLOR, the theme's
 * secondary, border and surface colors, and g_2.c of h_2.r(4). Only the first color ignores the
 * theme, so theme changes leave it as it is.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;

import h1.g_2;

import m2.h_2;

import app.resources2.ColorConstants;

import app.ui.theme2.DropdownMiniStyle;
import app.ui.theme2.ThemeProvider;

public abstract class ToggleStyles {
    public static final DropdownMiniStyle createToggleStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(-1685036712);
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        DropdownMiniStyle dropdownMiniStyle = new DropdownMiniStyle(ColorConstants.DROPDOWN_MINI_COLOR, themeProvider.getColors(composer, 6).getSecondary(), themeProvider.getColors(composer, 6).getBorder(), themeProvider.getColors(composer, 6).getSurface(), g_2.c(h_2.r(4)), null);
        composer.endReplaceableGroup();
        return dropdownMiniStyle;
    }
}
