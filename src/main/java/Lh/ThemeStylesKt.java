/*
 * Reads the current theme colors twice, taking the primary and the secondary, and wraps them in a
 * ThemeStyles, bracketed by the composer calls A and S.
 */
package Lh;

import app.ui.theme2.ThemeProvider;

import o1.Composer;

public abstract class ThemeStylesKt {

    public static final ThemeStyles rememberThemeStyles(Composer $composer, int $changed) {
        $composer.A(639158211);
        ThemeStyles styles = new ThemeStyles(
            ThemeProvider.instance.currentColors($composer, 6).getPrimary(),
            ThemeProvider.instance.currentColors($composer, 6).getSecondary(),
            null
        );
        $composer.S();
        return styles;
    }
}
