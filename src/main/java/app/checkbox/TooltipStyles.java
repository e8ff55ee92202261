/*
 * Builds a ButtonLinkStyle from the theme's link typography and secondary color, with the flag set
 * to false, inside one replaceable group.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;

import app.ui.button.ButtonLinkStyle;

import app.ui.theme2.ThemeProvider;

public abstract class TooltipStyles {
    public static final ButtonLinkStyle createTooltipStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(-817904348);
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        ButtonLinkStyle buttonLinkStyle = new ButtonLinkStyle(themeProvider.getTypography(composer, 6).getLink(), themeProvider.getColors(composer, 6).getSecondary(), false, null);
        composer.endReplaceableGroup();
        return buttonLinkStyle;
    }
}
