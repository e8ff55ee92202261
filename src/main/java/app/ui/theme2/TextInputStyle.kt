/*
 * Groups the colours, border, padding and cursor settings for a text input, with separate focused
 * and error values.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * borderFocusedWidth defaults to the borderWidth passed in, so borderWidth = 1.dp alone gives a
 * focused width of 1.dp. Omitting both gives 0.dp.
 */
data class TextInputStyle(
    val errorTextColor: Color,
    val backgroundColor: Color,
    val errorColor: Color,
    val errorBackgroundColor: Color,
    val textSelectionHandleColor: Color,
    val textSelectionBackgroundColorAlpha: Float,
    val borderWidth: Dp = 0.dp,
    val borderFocusedWidth: Dp = borderWidth,
    val borderColor: Color,
    val borderFocusedColor: Color,
    val borderErrorColor: Color,
    val borderShape: Shape,
    val trailingIconTintColor: Color,
    val errorIcon: Int?,
    val shrinkedLabelTopPadding: Dp,
    val textTopPadding: Dp,
    val cursorSize: CursorSize
)
