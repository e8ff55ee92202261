package app.ui.theme2

import androidx.compose.ui.unit.Dp

/**
 * Both heights share type Dp, so name arguments to avoid swapping them.
 */
data class ScrollableTabStyle(
        val capitalizedText: Boolean,
        val scrollIndicatorHeight: Dp,
        val dividerHeight: Dp
)
