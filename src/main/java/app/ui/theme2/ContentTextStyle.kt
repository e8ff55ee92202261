/*
 * Groups a text style and colour with an optional colour filter, which is null when not given.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle

data class ContentTextStyle(
    val contentStyle: TextStyle,
    val contentColor: Color,
    val colorFilter: ColorFilter? = null
)
