/*
 * Grid-snapping helpers for dp values, plus an API level 33 check.
 */
package app.ui.util;

import android.os.Build;

public abstract class DensityUtils {
    public static final float snapToGrid(float dp, int spacePx, float density) {
        // For example, with dp 10, spacing 2 and density 1.33: 10/2 rounds to 5, 5 times 1.33 is
        // 6.65, and that rounds to 7.
        return Math.round(Math.round(dp / spacePx) * density);
    }

    public static float snapToGridOrDefaults(float dp, int spacePx, float density, int mask, Object handler) {
        if ((mask & 2) != 0) {
            spacePx = 2;
        }
        if ((mask & 4) != 0) {
            density = 1.33f;
        }
        return snapToGrid(dp, spacePx, density);
    }

    public static final boolean isTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
