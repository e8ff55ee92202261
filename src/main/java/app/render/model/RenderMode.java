/*
 * Three render modes, with a private entries list built once from values() when the class
 * initializes.
 */
package app.render.model;

import enums.EnumEntries;
import enums.EnumEntriesKt;

public enum RenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE;

    private static final EnumEntries entryLookup = EnumEntriesKt.enumEntries(values());
}
