/*
 * Returns a style asking for dark icons exactly when darkTheme is false; enabled and changed do
 * not affect the result.
 */
package app.ui.theme2;

import o1.l_2;

public abstract class StatusBarIconsKt {
    public static final StatusBarIconsStyle rememberDarkIcons(boolean enabled, boolean darkTheme, l_2 composer, int changed) {
        composer.A(-546564263);
        StatusBarIconsStyle statusBarIconsStyle = new StatusBarIconsStyle(!darkTheme);
        composer.S();
        return statusBarIconsStyle;
    }
}
