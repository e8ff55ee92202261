/*
 * Models one side of a size as either Undefined or a positive pixel count, and Pixels compares,
 * hashes and prints by that count alone.
 */
package viewsize

/** A dimension of a size. */
public sealed class Dimension {

    /** An undefined dimension. */
    public object Undefined : Dimension() {

        override fun toString(): String {
            return "Dimension.Undefined"
        }
    }

    /** A dimension in pixels. */
    public class Pixels(public val px: Int) : Dimension() {

        init {
            // A zero or negative count throws IllegalArgumentException, so toPixels(0) fails.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Pixels && px == other.px
        }

        override fun hashCode(): Int {
            return px
        }

        override fun toString(): String {
            return px.toString()
        }
    }
}
