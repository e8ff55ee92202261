/*
 * Carries the header text style and colour that DebugFlagsSection applies.
 */
package app.debug.flags

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class DebugFlagsStyle(
    val headerStyle: TextStyle,
    val headerColor: Color
)
