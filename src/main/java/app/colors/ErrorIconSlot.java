/*
 * Supplies the error icon slot. invoke unboxes the int argument and passes the composer on to
 * compose.
 */
package app.colors;

import icons.DefaultIcon;
import icons.Icon;

import o1.l_2;

import kotlin.jvm.functions.Function2;

final class ErrorIconSlot implements Function2 {
    public static final ErrorIconSlot INSTANCE = new ErrorIconSlot();

    ErrorIconSlot() {
    }

    public final Icon compose(l_2 composer, int i) {
        composer.A(-1411684922);
        // A new DefaultIcon is created on every call, so no two calls share an icon object.
        DefaultIcon icon = new DefaultIcon();
        composer.S();
        return icon;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return compose((l_2) composer, ((Number) changed).intValue());
    }
}
