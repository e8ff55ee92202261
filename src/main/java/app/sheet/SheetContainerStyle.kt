package app.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme2.ThemeProvider

/**
 * Specifies the visual style for a [SheetContainer].
 */
class SheetContainerStyle(
    /**
     * Color of the sheet's indicator.
     */
    val indicatorColor: Color
) {
    /**
     * Equality and the hash depend only on indicatorColor, so styles with equal colors are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SheetContainerStyle) return false
        return indicatorColor == other.indicatorColor
    }

    override fun hashCode(): Int = indicatorColor.hashCode()

    override fun toString(): String = "BaseSheetContainerStyle(indicatorColor=$indicatorColor)"
}

/** The default [SheetContainerStyle]: the theme's divider colour for the indicator. */
@Composable
fun containerStyle(): SheetContainerStyle = SheetContainerStyle(ThemeProvider.currentColors.divider)
