/*
 * Marks whether a class descriptor comes from SOURCE or BINARY; ENTRIES caches both constants.
 */
package app.kotlin.descriptors;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SourceKind {
    SOURCE,
    BINARY;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
