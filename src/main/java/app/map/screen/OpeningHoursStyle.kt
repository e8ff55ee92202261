package app.map.screen

import androidx.compose.ui.unit.Dp

/**
 * Spacing placed under the opening hours title, above the day rows.
 */
data class OpeningHoursStyle(
    val titleBottomSpacing: Dp,
)
