package app.sheet

import androidx.compose.ui.graphics.Color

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
