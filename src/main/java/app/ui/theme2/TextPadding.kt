package app.ui.theme2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The space around a text block, on each side. */
data class TextPadding(
    val start: Dp = 0.dp,
    val top: Dp = 0.dp,
    val end: Dp = 0.dp,
    val bottom: Dp = 0.dp,
)

/** No space around the text. */
fun defaultTextPadding() = TextPadding()
