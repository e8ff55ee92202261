/*
 * Builds a DisabledPaymentMethodStyle inside one replaceable group, using the theme's muted color
 * in all three color slots, with body and caption typography.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;

import app.payment.checkout.DisabledPaymentMethodStyle;

import app.ui.theme2.ThemeProvider;

public abstract class ProgressStyles {
    public static final DisabledPaymentMethodStyle createProgressStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(-1170967719);
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        // Each getColors call goes back to the theme, so changing the muted color there updates
        // all three slots at once.
        DisabledPaymentMethodStyle disabledPaymentMethodStyle = new DisabledPaymentMethodStyle(themeProvider.getColors(composer, 6).getMuted(), themeProvider.getTypography(composer, 6).getBody(), themeProvider.getTypography(composer, 6).getCaption(), themeProvider.getColors(composer, 6).getMuted(), themeProvider.getColors(composer, 6).getMuted(), null);
        composer.endReplaceableGroup();
        return disabledPaymentMethodStyle;
    }
}
