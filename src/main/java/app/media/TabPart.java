package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Names three package-private parts, Tabs, Divider and Indicator, with their entries cached once.
 */
enum TabPart {
    Tabs,
    Divider,
    Indicator;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
