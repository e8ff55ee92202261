/*
 * Three rendering formats; a private entries list is built from values() once, at class
 * initialization.
 */
package app.render.model;

import enums.EnumEntries;
import enums.EnumEntriesKt;

public enum RenderFormat {
    PRETTY,
    DEBUG,
    NONE;

    private static final EnumEntries entryLookup = EnumEntriesKt.enumEntries(values());
}
