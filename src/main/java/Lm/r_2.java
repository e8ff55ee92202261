/*
 * Enum with exactly two constants, STABLE and UNSTABLE, whose entries are cached in the private
 * field d.
 */
package Lm;

public enum r_2 {
    STABLE,
    UNSTABLE;

    private static final kotlin.enums.EnumEntries d = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
