package app.ui.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme2.ThemeProvider

/**
 * Holds the colour used to fill the BottomSheetIndicator bar.
 */
data class BottomSheetIndicatorStyle(
    val color: Color,
)

/** Gives BottomSheetIndicator its default style. */
object PillIconUpdater {
    /** The handle takes the theme's divider colour. */
    @Composable
    fun defaultIndicatorStyle(): BottomSheetIndicatorStyle = BottomSheetIndicatorStyle(ThemeProvider.currentColors.divider)
}
