/*
 * Objects that each supply an int mask and print as their simple class name. None always yields 0.
 * Combined computes its mask once, at class load, from ModifierFlags.
 */
package app.descriptors;

public abstract class MaskFlags {
    public abstract int getMask();

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static final class Combined extends MaskFlags {
        private static final int mask;
        public static final Combined INSTANCE = new Combined();

        private Combined() {
        }

        static {
            ModifierFlags.Default flags = ModifierFlags.INSTANCE;
            int openMask = flags.getOpenMask();
            int internalMask = flags.getInternalMask();
            // Keeps the open bits that are neither final nor internal. For example, open 0b0111,
            // final 0b0001 and internal 0b0010 give 0b0100.
            mask = ~(flags.getFinalMask() | internalMask) & openMask;
        }

        @Override // app.descriptors.MaskFlags
        public int getMask() {
            return mask;
        }
    }

    public static final class None extends MaskFlags {
        public static final None INSTANCE = new None();

        private None() {
        }

        @Override // app.descriptors.MaskFlags
        public int getMask() {
            return 0;
        }
    }
}
