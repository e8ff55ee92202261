/*
 * Builds the checkout summary success style from the current app theme.
 */
package checkout;

import theme.AppTheme;

import o1.l_2;

public abstract class ThemeProvider {
    public static final CheckoutSummarySuccessStyle createTheme(l_2 composer, int i) {
        composer.A(-463608425);
        AppTheme theme = AppTheme.INSTANCE;
        // The background color, content color and text style are all read from the theme for the
        // given composer. The last argument is passed as null.
        CheckoutSummarySuccessStyle checkoutSummarySuccessStyle = new CheckoutSummarySuccessStyle(theme.currentColors(composer, 6).getBackground(), theme.currentColors(composer, 6).getContent(), theme.currentExtras(composer, 6).getTextStyle(), null);
        composer.S();
        return checkoutSummarySuccessStyle;
    }
}
