/*
 * Two states, Hidden and Revealed, with their entries cached once.
 */
package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Visibility {
    Hidden,
    Revealed;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
