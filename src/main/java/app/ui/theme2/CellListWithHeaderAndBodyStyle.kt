/*
 * Holds a header text style plus body text and end icon colors as a fixed value, compared, hashed
 * and printed across all three properties in declared order.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class CellListWithHeaderAndBodyStyle {
    val headerTextStyle: TextStyle
    val bodyTextColor: Color
    val endIconColor: Color
    constructor (
        headerTextStyle: TextStyle,
        bodyTextColor: Color,
        endIconColor: Color
    ) {
        this.headerTextStyle = headerTextStyle
        this.bodyTextColor = bodyTextColor
        this.endIconColor = endIconColor
    }
    /**
     * Returns false for null or any other type before comparing properties, then stops at the
     * first property that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CellListWithHeaderAndBodyStyle) return false

        if (this.headerTextStyle != other.headerTextStyle) return false
        if (this.bodyTextColor != other.bodyTextColor) return false
        if (this.endIconColor != other.endIconColor) return false

        return true
    }
    override fun hashCode(): Int {
        var result = this.headerTextStyle.hashCode()
        result = 31 * result + this.bodyTextColor.hashCode()
        result = 31 * result + this.endIconColor.hashCode()

        return result
    }
    /**
     * Renders as CellListWithHeaderAndBodyStyle(headerTextStyle=..., bodyTextColor=...,
     * endIconColor=...), using each property's own toString.
     */
    override fun toString(): String {
        val separator = ", "
        return "CellListWithHeaderAndBodyStyle" +
            "(headerTextStyle=${this.headerTextStyle}" + separator +
            "bodyTextColor=${this.bodyTextColor}" + separator +
            "endIconColor=${this.endIconColor})"
    }
}
