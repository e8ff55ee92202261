package app.ui.appbar

import androidx.compose.ui.graphics.Color

/**
 * Holds the colour used to fill the BottomSheetIndicator bar.
 */
data class BottomSheetIndicatorStyle(
    val color: Color,
)
