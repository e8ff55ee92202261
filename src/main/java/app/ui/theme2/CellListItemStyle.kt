/*
 * Bundles a text style and two colors for a list cell into a fixed value. The equals, hashCode and
 * toString methods each cover all three properties in declared order, so equal constructor
 * arguments give equal, identically hashed instances.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class CellListItemStyle {
    val textStyle: TextStyle
    val startIconColor: Color
    val endColorIconStyle: Color
    constructor (
        textStyle: TextStyle,
        startIconColor: Color,
        endColorIconStyle: Color
    ) {
        this.textStyle = textStyle
        this.startIconColor = startIconColor
        this.endColorIconStyle = endColorIconStyle
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CellListItemStyle) return false

        if (this.textStyle != other.textStyle) return false
        if (this.startIconColor != other.startIconColor) return false
        if (this.endColorIconStyle != other.endColorIconStyle) return false

        return true
    }
    override fun hashCode(): Int {
        // Order matters: swapping the two color values between instances generally changes the
        // hash even though both colors still appear, because each step multiplies the prior result
        // by 31.
        var result = this.textStyle.hashCode()
        result = 31 * result + this.startIconColor.hashCode()
        result = 31 * result + this.endColorIconStyle.hashCode()

        return result
    }
    override fun toString(): String {
        val separator = ", "
        return "CellListItemStyle" +
            "(textStyle=${this.textStyle}" + separator +
            "startIconColor=${this.startIconColor}" + separator +
            "endColorIconStyle=${this.endColorIconStyle})"
    }
}
