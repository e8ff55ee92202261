package style

/**
 * How the chat's views fill a shape: one colour, or a gradient between two (its [color] is the start colour,
 * used where one colour is wanted).
 */
sealed class BackgroundColorType {
    abstract val color: Int

    data class FillColor(override val color: Int) : BackgroundColorType()

    data class Gradient(val startColor: Int, val endColor: Int) : BackgroundColorType() {
        override val color: Int get() = startColor
    }
}
