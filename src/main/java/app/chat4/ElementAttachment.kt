package app.chat4

/**
 * Width-to-height ratio of a chat media element.
 */
sealed class ElementAttachment {
    object RatioLandscape : ElementAttachment()
    object RatioSquare : ElementAttachment()
    data class RatioCustom(val width: Int, val height: Int) : ElementAttachment()
}
