/*
 * Groups the colors, padding, text capitalization and indicator height that style fixed tabs.
 */
package app.checkbox

import androidx.compose.ui.unit.Dp
import layout.SizeBounds

data class FixedTabsStyle(
    val tabColors: TabColors,
    val tabPaddingValues: SizeBounds,
    val capitalizedText: Boolean,
    val indicatorHeight: Dp
)
