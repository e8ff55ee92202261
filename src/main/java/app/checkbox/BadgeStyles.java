/*
 * Builds a ScrollableTabStyle inside its own replaceable group, with the flag false and both
 * numeric arguments set from h_2.r of 0.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;

import m2.h_2;

import app.ui.theme2.ScrollableTabStyle;

public abstract class BadgeStyles {
    public static final ScrollableTabStyle createBadgeStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(194893226);
        ScrollableTabStyle scrollableTabStyle = new ScrollableTabStyle(false, h_2.r((float) 0), h_2.r((float) 0), null);
        composer.endReplaceableGroup();
        return scrollableTabStyle;
    }
}
