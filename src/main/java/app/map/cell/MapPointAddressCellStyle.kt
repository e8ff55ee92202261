package app.map.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme2.ThemeProvider

/**
 * Styling for address cells with different colors.
 */
data class MapPointAddressCellStyle(
        val distanceTextColor: Color,
        val expandArrowColor: Color,
        val bannerNoteTextColor: Color
)

/** The theme's colours for the address cell of a pickup point. */
@Composable
fun defaultMapPointAddressCellStyle() = MapPointAddressCellStyle(
    distanceTextColor = ThemeProvider.currentColors.secondary,
    expandArrowColor = ThemeProvider.currentColors.primary,
    bannerNoteTextColor = ThemeProvider.currentColors.error,
)
