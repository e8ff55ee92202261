/*
 * Creates an OrdersSheetStyle on each call from the current theme extras' sheet style and fixed
 * h_2.r arguments of 16, 24, 16 and 0, between the composer's A and S calls.
 */
package feedback;

import app.ui.theme2.ThemeProvider;

import k2.j_2;

import m2.h_2;

import o1.l_2;

public abstract class ButtonDefaults {
    public static final OrdersSheetStyle defaultShape(l_2 composer, int i) {
        composer.A(1498597963);
        OrdersSheetStyle style = new OrdersSheetStyle(j_2.b.f(), ThemeProvider.INSTANCE.currentExtras(composer, 6).sheetStyle(), h_2.r(16), h_2.r(24), h_2.r(16), h_2.r(0), null);
        composer.S();
        return style;
    }
}
