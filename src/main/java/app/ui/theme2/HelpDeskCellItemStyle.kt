/*
 * Holds a text style and two icon tints; only the end icon itself is given, as an Int.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class HelpDeskCellItemStyle(
    val textStyle: TextStyle,
    val endIconTintColor: Color,
    val endIcon: Int,
    val iconTintColor: Color
)
