/*
 * Inside a replaceable group, wraps the current theme's background color in an
 * OrderShortenedBoxStyle, passing null as the second argument, and returns that style.
 */
package app.ui.theme3;

import app.ui.order.OrderShortenedBoxStyle;

import app.ui.theme2.ThemeProvider;

import runtime.Composer;

public abstract class ThemeColorsKt {
    public static final OrderShortenedBoxStyle currentThemeColors(Composer composer, int i) {
        composer.startReplaceableGroup(1275469158);
        OrderShortenedBoxStyle style = new OrderShortenedBoxStyle(ThemeProvider.INSTANCE.currentColors(composer, 6).getBackground(), null);
        composer.endReplaceableGroup();
        return style;
    }
}
