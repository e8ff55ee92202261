package app.map.cell

import androidx.compose.ui.graphics.Color

/**
 * Styling for address cells with different colors.
 */
data class MapPointAddressCellStyle(
        val distanceTextColor: Color,
        val expandArrowColor: Color,
        val bannerNoteTextColor: Color
)
