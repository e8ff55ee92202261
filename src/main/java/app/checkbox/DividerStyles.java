/*
 * Builds TabColors from the theme's primary color and from a second color, which o0_2.p derives
 * from that same primary with 0.5f and the other float arguments at zero.
 */
package app.checkbox;

import E1.o0_2;

import androidx.compose.runtime.Composer;

import app.ui.theme2.ThemeProvider;

public abstract class DividerStyles {
    public static final TabColors createDivider(Composer composer, int changed) {
        composer.startReplaceableGroup(1123028516);
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        TabColors tabColors = new TabColors(themeProvider.getColors(composer, 6).getPrimary(), o0_2.p(themeProvider.getColors(composer, 6).getPrimary(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null), null);
        composer.endReplaceableGroup();
        return tabColors;
    }
}
