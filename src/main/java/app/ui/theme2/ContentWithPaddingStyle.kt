/*
 * Bundles text style, colour, minimum height and padding for one content element; all four must be
 * supplied, since none has a default.
 */
package app.ui.theme2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class ContentWithPaddingStyle(
    val textStyle: TextStyle,
    val color: Color,
    val minHeight: Dp,
    val paddingValues: PaddingValues
)
