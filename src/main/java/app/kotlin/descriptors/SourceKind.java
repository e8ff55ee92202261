package app.kotlin.descriptors;

import enums.EnumEntries;
import enums.EnumEntriesKt;

/**
 * Returned by ClassDescriptor.getSourceKind to separate source from binary declarations.
 */
public enum SourceKind {
    SOURCE,
    BINARY;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
