/*
 * Builds a ScreenStateStyle from the theme's current state color.
 */
package app.status;

import app.ui.theme2.ThemeProvider;

import o1.l_2;

public abstract class ScreenStyles {
    public static final ScreenStateStyle rememberStyle(l_2 composer, int changed) {
        // Calls A before and S after building the style, on every call.
        composer.A(1320198755);

        ScreenStateStyle screenStateStyle = new ScreenStateStyle(ThemeProvider.INSTANCE.currentColors(composer, 6).stateColor(), null);

        composer.S();
        return screenStateStyle;
    }
}
