/*
 * Closed set of two shape kinds, each a singleton. Because each constructor is private, INSTANCE
 * is the only object of its class.
 */
package app.ui.components;

public interface ShapeType {

    /**
     * Any RectangleShape equals any other, and hashCode is a constant, which agrees with equals.
     */
    final class RectangleShape implements ShapeType {
        public static final RectangleShape INSTANCE = new RectangleShape();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RectangleShape)) {
                return false;
            }
            RectangleShape rectangleShape = (RectangleShape) obj;
            return true;
        }

        /**
         * Fixed value; it differs from RoundedShape's, so the two kinds hash apart.
         */
        @Override
        public int hashCode() {
            return 255515425;
        }

        @Override
        public String toString() {
            return "Rectangle";
        }

        private RectangleShape() {
        }
    }

    /**
     * Mirrors RectangleShape, with its own constant hash and the name "Rounded".
     */
    final class RoundedShape implements ShapeType {
        public static final RoundedShape INSTANCE = new RoundedShape();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RoundedShape)) {
                return false;
            }
            RoundedShape roundedShape = (RoundedShape) obj;
            return true;
        }

        @Override
        public int hashCode() {
            return 1903002847;
        }

        @Override
        public String toString() {
            return "Rounded";
        }

        private RoundedShape() {
        }
    }
}
