/*
 * Three modes accepted by RenderSettings.setSyntheticMode; a private entries list is built once
 * from values().
 */
package app.render.model;

import enums.EnumEntries;
import enums.EnumEntriesKt;

public enum SyntheticMode {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE;

    private static final EnumEntries entryLookup = EnumEntriesKt.enumEntries(values());
}
