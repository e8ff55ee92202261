/*
 * A two-valued enum, USER and SYSTEM, each holding the lowercase string that getSource returns;
 * ENTRIES caches the constants as an EnumEntries list.
 */
package app.analytics.events2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

enum TrackingSource {
    USER("user"),
    SYSTEM("system");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String source;

    TrackingSource(String str) {
        this.source = str;
    }

    public final String getSource() {
        return this.source;
    }
}
