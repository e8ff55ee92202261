/*
 * Creates a FeedbackFormStyle on each call whose text color is the current theme colors'
 * formTextColor, read between the composer's A and S calls.
 */
package feedback;

import app.ui.theme2.ThemeProvider;

import o1.l_2;

public abstract class TextDefaults {
    public static final FeedbackFormStyle defaultTextStyle(l_2 composer, int i) {
        composer.A(-1836223052);
        FeedbackFormStyle style = new FeedbackFormStyle(ThemeProvider.INSTANCE.currentColors(composer, 6).formTextColor(), null);
        composer.S();
        return style;
    }
}
