/*
 * A singleton holding the bar's fixed sizes and three colour getters that need a composer. The
 * sizes are height 56, icon size 24 and border width 1, each passed once through m2.h_2.r when the
 * class loads.
 */
package app.dashboard;

import E1.o0_2;

import app.ui.theme2.ThemeProvider;

import o1.l_2;

public final class NavBarDefaults {
    public static final NavBarDefaults instance = new NavBarDefaults();
    private static final float BarHeight = m2.h_2.r(56);
    private static final float IconSize = m2.h_2.r(24);
    private static final float BorderWidth = m2.h_2.r(1);

    private NavBarDefaults() {
    }

    public final float getBarHeight() {
        return BarHeight;
    }

    public final float getIconSize() {
        return IconSize;
    }

    /**
     * The theme lookup sits between composer.A, called with a key fixed for this getter, and
     * composer.S. Those two calls must stay paired.
     */
    public final long getIconColor(l_2 composer, int i) {
        long x;
        composer.A(-1029728406);
        x = ThemeProvider.instance.colors(composer, 6).iconColor();
        composer.S();
        return x;
    }

    public final float getBorderWidth() {
        return BorderWidth;
    }

    /**
     * Unlike the icon and label getters, this one reads no theme colours and returns o0_2.b.f().
     */
    public final long getIndicatorColor(l_2 composer, int i) {
        long m;
        composer.A(1810028682);
        m = o0_2.b.f();
        composer.S();
        return m;
    }

    public final long getLabelColor(l_2 composer, int i) {
        long c;
        composer.A(1260212330);
        c = ThemeProvider.instance.colors(composer, 6).labelColor();
        composer.S();
        return c;
    }
}
