/*
 * Holds the styling for an info sheet: distance text style and color, address spacing, and banner
 * note style.
 */
package app.map.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

internal data class MapPointInfoSheetStyle(
    val distanceTextStyle: TextStyle,
    val distanceTextColor: Color,
    val addressVerticalSpacing: Dp,
    val bannerNoteStyle: MapPointInfoSheetBannerNoteStyle,
)
