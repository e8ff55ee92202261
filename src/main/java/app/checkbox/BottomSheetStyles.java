/*
 * Builds a ScrollableTabStyle in its own replaceable group, matching BadgeStyles except that the
 * third argument is h_2.r of 1 instead of 0.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;

import m2.h_2;

import app.ui.theme2.ScrollableTabStyle;

public abstract class BottomSheetStyles {
    public static final ScrollableTabStyle createBottomSheetStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(2061895138);
        ScrollableTabStyle scrollableTabStyle = new ScrollableTabStyle(false, h_2.r((float) 0), h_2.r((float) 1), null);
        composer.endReplaceableGroup();
        return scrollableTabStyle;
    }
}
