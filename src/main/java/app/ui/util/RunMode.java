/*
 * Two modes, Main and Dependent; entries caches values() as EnumEntries.
 */
package app.ui.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RunMode {
    Main,
    Dependent;

    private static final EnumEntries<RunMode> entries = EnumEntriesKt.enumEntries(values());
}
