package app.ui.theme2;

import androidx.compose.runtime.Composer;

public abstract class StatusBarIconsKt {
    /**
     * Icons depend only on darkTheme: dark icons on a light theme. A new style is built on every
     * call.
     */
    public static final StatusBarIconsStyle rememberDarkIcons(boolean enabled, boolean darkTheme, Composer composer, int changed) {
        composer.startReplaceableGroup(-546564263);
        StatusBarIconsStyle statusBarIconsStyle = new StatusBarIconsStyle(!darkTheme);
        composer.endReplaceableGroup();
        return statusBarIconsStyle;
    }
}
