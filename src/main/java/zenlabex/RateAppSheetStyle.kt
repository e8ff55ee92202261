package zenlabex

import Z1.L_2
import androidx.compose.ui.unit.Dp

/**
 * The header and the content each get their own bottom padding.
 */
data class RateAppSheetStyle(
    val headerStyle: L_2,
    val headerBottomPadding: Dp,
    val contentBottomPadding: Dp,
)
