/*
 * Groups the styling of a map point info sheet (distance text style and color, address spacing,
 * banner note colors and padding), with theme-based defaults that read ThemeProvider's current
 * typography and colors and so must be built during composition.
 */
package app.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/**
 * As a data class, copy() can override one field of the defaults while keeping the rest.
 */
internal data class MapPointInfoSheetStyle(
    val distanceTextStyle: TextStyle,
    val distanceTextColor: Color,
    val addressVerticalSpacing: Dp,
    val bannerNoteStyle: MapPointInfoSheetBannerNoteStyle,
)

/** The theme's values for the point info sheet. */
@Composable
internal fun mapPointInfoSheetStyleDefaults() = MapPointInfoSheetStyle(
    distanceTextStyle = ThemeProvider.currentTypography.body,
    distanceTextColor = ThemeProvider.currentColors.secondary,
    addressVerticalSpacing = 4.dp,
    bannerNoteStyle = MapPointInfoSheetBannerNoteStyle(
        textColor = ThemeProvider.currentColors.error,
        backgroundColor = ThemeProvider.currentColors.backgroundSecondary,
        verticalInnerPadding = 8.dp,
        horizontalInnerPadding = 12.dp,
    ),
)
