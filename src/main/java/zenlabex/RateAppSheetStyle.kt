package zenlabex

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * The header and the content each get their own bottom padding.
 */
data class RateAppSheetStyle(
    val headerStyle: TextStyle,
    val headerBottomPadding: Dp,
    val contentBottomPadding: Dp,
)
