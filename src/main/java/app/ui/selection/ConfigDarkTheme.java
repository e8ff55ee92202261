/*
 * Reads the current Configuration through the composer and reports a dark theme only when the
 * night-mode bits equal 32. It returns false for 16 and for any other value. The n_2.T and n_2.S
 * calls run only when n_2.I() is true.
 */
package app.ui.selection;

import android.content.res.Configuration;

import androidx.compose.ui.platform.K_2;

import o1.l_2;
import o1.n_2;

public abstract class ConfigDarkTheme {

    public static final boolean isDarkThemeFromConfig(l_2 composer, int i) {
        boolean z = true;
        if (n_2.I()) {
            n_2.T(-882615028, i, -1, "androidx.compose.foundation._isSystemInDarkTheme (DarkTheme.android.kt:46)");
        }
        // Night mode bits of the current configuration.
        int i2 = ((Configuration) composer.M(K_2.f())).uiMode & 48;
        // For example, uiMode 0x21 masks to 32 and gives true, uiMode 0x11 masks to 16 and gives
        // false, and a masked value of 0 also gives false.
        if (i2 != 16) {
            if (i2 != 32) {
                z = false;
            }
        } else {
            z = false;
        }
        if (n_2.I()) {
            n_2.S();
        }
        return z;
    }
}
