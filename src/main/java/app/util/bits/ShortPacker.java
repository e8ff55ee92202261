/*
 * Splits an int into its two 16-bit halves and joins two shorts back into an int.
 */
package app.util.bits;

import wl.ShortValue;

public abstract class ShortPacker {
    public static final short highShort(int value) {
        return highShortOf(value);
    }

    public static final short lowShort(int value) {
        return lowShortOf(value);
    }

    public static int toInt(int i) {
        return i;
    }

    /**
     * The low short is masked so its sign bits do not spill into the high half. For example, s=1
     * and s2=-1 give 65536 | 65535 = 131071.
     */
    public static int packShorts(short s, short s2) {
        return toInt((s << 16) | (s2 & 65535));
    }

    /**
     * Keeps bits 0 to 15. For 131071 that is 65535, which becomes -1 as a short.
     */
    public static final short lowShortOf(int i) {
        return ShortValue.of((short) (65535 & i));
    }

    /**
     * The unsigned shift brings bits 16 to 31 down. For 131071 this gives 1, undoing packShorts.
     */
    public static final short highShortOf(int i) {
        return ShortValue.of((short) (i >>> 16));
    }
}
