package app.ui.util;

import Al.EnumEntries;
import Al.EnumEntriesKt;

public enum RunMode {
    Main,
    Dependent;

    /**
     * Built once from values(), so it follows declaration order: Main, then Dependent.
     */
    private static final EnumEntries<RunMode> entries = EnumEntriesKt.enumEntries(values());
}
