/*
 * Builds a RoundedContainerStyle whose min-width part is a DynamicMinWidthStyle over h_2.r of 16,
 * 24 and 28. It is followed by h_2.r of 10 and the theme's container and onContainer colors.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;

import m2.h_2;

import app.ui.theme2.ThemeProvider;

public abstract class SearchBarStyles {
    public static final ContainerStyle.RoundedContainerStyle createSearchBarStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(211363456);
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        ContainerStyle.RoundedContainerStyle roundedContainerStyle = new ContainerStyle.RoundedContainerStyle(new MinWidthStyle.DynamicMinWidthStyle(h_2.r(16), h_2.r(24), h_2.r(28), null), h_2.r(10), themeProvider.getColors(composer, 6).getContainer(), themeProvider.getColors(composer, 6).getOnContainer(), null);
        composer.endReplaceableGroup();
        return roundedContainerStyle;
    }
}
