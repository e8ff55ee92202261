/*
 * Lists five resize modes, and $ENTRIES holds them once, in declaration order, as EnumEntries
 * built from values().
 */
package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResizeMode {
    RESIZE_MODE_FIT,
    RESIZE_MODE_FIXED_WIDTH,
    RESIZE_MODE_FIXED_HEIGHT,
    RESIZE_MODE_FILL,
    RESIZE_MODE_ZOOM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
