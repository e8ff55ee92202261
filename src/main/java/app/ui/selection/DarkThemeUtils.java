/*
 * Delegates to ConfigDarkTheme.isDarkThemeFromConfig with 0, so the result is true only when the
 * masked night-mode bits equal 32.
 */
package app.ui.selection;

import o1.l_2;
import o1.n_2;

public abstract class DarkThemeUtils {
    public static final boolean isSystemInDarkTheme(l_2 composer, int i) {
        if (n_2.I()) {
            n_2.T(-1100791446, i, -1, "androidx.compose.foundation.isSystemInDarkTheme (DarkTheme.kt:40)");
        }
        boolean _isSystemInDarkTheme = ConfigDarkTheme.isDarkThemeFromConfig(composer, 0);
        if (n_2.I()) {
            n_2.S();
        }
        return _isSystemInDarkTheme;
    }
}
