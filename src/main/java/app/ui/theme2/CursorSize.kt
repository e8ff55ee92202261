package app.ui.theme2

/** How much of the line height a text field's cursor covers. */
sealed class CursorSize {
    /** The whole line. */
    object Full : CursorSize()

    /** From start to end, as fractions of the line height. */
    data class Partial(val start: Float, val end: Float) : CursorSize()
}
