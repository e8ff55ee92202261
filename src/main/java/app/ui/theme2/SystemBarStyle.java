/*
 * Two nested styles: Custom carries top and bottom floats with value equality, while Standard has
 * one shared instance, since its constructor is private, and every Standard equals every other.
 */
package app.ui.theme2;

public interface SystemBarStyle {

    public static final class Custom implements SystemBarStyle {
        private final float bottom;

        private final float top;

        public Custom(float top, float bottom) {
            this.top = top;
            this.bottom = bottom;
        }

        public final float getBottom() {
            return this.bottom;
        }

        public final float getTop() {
            return this.top;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Custom)) {
                return false;
            }
            Custom custom = (Custom) obj;
            // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from
            // -0.0f, matching the bit comparison used in hashCode.
            return Float.compare(this.top, custom.top) == 0 && Float.compare(this.bottom, custom.bottom) == 0;
        }

        public int hashCode() {
            // Example: top 0f and bottom 0f give 0 * 31 + 0 = 0.
            return (Float.floatToIntBits(this.top) * 31) + Float.floatToIntBits(this.bottom);
        }

        public String toString() {
            return "Custom(top=" + this.top + ", bottom=" + this.bottom + ")";
        }
    }

    public static final class Standard implements SystemBarStyle {
        public static final Standard instance = new Standard();

        public boolean equals(Object obj) {
            if (obj instanceof Standard) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // A fixed hash stays consistent with equals, since all Standard objects are equal.
            return -1022610855;
        }

        public String toString() {
            return "Standard";
        }

        private Standard() {
        }
    }
}
