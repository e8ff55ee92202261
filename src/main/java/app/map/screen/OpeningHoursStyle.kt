package app.map.screen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing placed under the opening hours title, above the day rows.
 */
data class OpeningHoursStyle(
    val titleBottomSpacing: Dp,
)

/** The default spacing of the opening hours section. */
fun defaultOpeningHoursStyle() = OpeningHoursStyle(titleBottomSpacing = 8.dp)
