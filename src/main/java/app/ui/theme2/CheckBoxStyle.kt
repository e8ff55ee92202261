/*
 * Collects a checkbox's border widths, fill, checkmark and error colors, plus a border shape, into
 * a fixed value. All nine properties take part in equals, hashCode and toString in declared order.
 * So two instances compare equal only when every one of the nine matches.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class CheckBoxStyle {
    val customBorderWidth: Dp
    val checkedCustomBorderColor: Color
    val uncheckedCustomBorderColor: Color
    val checkedColor: Color
    val uncheckedColor: Color
    val checkmarkColor: Color
    val errorBorderColor: Color
    val errorBorderWidth: Dp
    /**
     * Compared through the shape's own equals, so whether two styles holding separately created
     * shapes match depends on that shape type.
     */
    val borderShape: Shape
    /**
     * customBorderWidth defaults to zero width. Because it comes before parameters that have no
     * default, a caller can omit it only by passing the remaining eight arguments by name;
     * positional calls must supply it.
     */
    constructor (
        customBorderWidth: Dp = Dp(0f),
        checkedCustomBorderColor: Color,
        uncheckedCustomBorderColor: Color,
        checkedColor: Color,
        uncheckedColor: Color,
        checkmarkColor: Color,
        errorBorderColor: Color,
        errorBorderWidth: Dp,
        borderShape: Shape
    ) {
        this.customBorderWidth = customBorderWidth
        this.checkedCustomBorderColor = checkedCustomBorderColor
        this.uncheckedCustomBorderColor = uncheckedCustomBorderColor
        this.checkedColor = checkedColor
        this.uncheckedColor = uncheckedColor
        this.checkmarkColor = checkmarkColor
        this.errorBorderColor = errorBorderColor
        this.errorBorderWidth = errorBorderWidth
        this.borderShape = borderShape
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckBoxStyle) return false

        if (this.customBorderWidth != other.customBorderWidth) return false
        if (this.checkedCustomBorderColor != other.checkedCustomBorderColor) return false
        if (this.uncheckedCustomBorderColor != other.uncheckedCustomBorderColor) return false
        if (this.checkedColor != other.checkedColor) return false
        if (this.uncheckedColor != other.uncheckedColor) return false
        if (this.checkmarkColor != other.checkmarkColor) return false
        if (this.errorBorderColor != other.errorBorderColor) return false
        if (this.errorBorderWidth != other.errorBorderWidth) return false
        if (this.borderShape != other.borderShape) return false

        return true
    }
    /**
     * Seeds the result with the hash of customBorderWidth and folds the other eight as 31 * result
     * + next. A zero default width still contributes its own hash term, so it is not the same as
     * leaving that term out.
     */
    override fun hashCode(): Int {
        var result = this.customBorderWidth.hashCode()
        result = 31 * result + this.checkedCustomBorderColor.hashCode()
        result = 31 * result + this.uncheckedCustomBorderColor.hashCode()
        result = 31 * result + this.checkedColor.hashCode()
        result = 31 * result + this.uncheckedColor.hashCode()
        result = 31 * result + this.checkmarkColor.hashCode()
        result = 31 * result + this.errorBorderColor.hashCode()
        result = 31 * result + this.errorBorderWidth.hashCode()
        result = 31 * result + this.borderShape.hashCode()

        return result
    }
    /**
     * Lists all nine properties as name=value pairs, joined by comma and space inside
     * CheckBoxStyle(...).
     */
    override fun toString(): String {
        val separator = ", "
        return "CheckBoxStyle" +
            "(customBorderWidth=${this.customBorderWidth}" + separator +
            "checkedCustomBorderColor=${this.checkedCustomBorderColor}" + separator +
            "uncheckedCustomBorderColor=${this.uncheckedCustomBorderColor}" + separator +
            "checkedColor=${this.checkedColor}" + separator +
            "uncheckedColor=${this.uncheckedColor}" + separator +
            "checkmarkColor=${this.checkmarkColor}" + separator +
            "errorBorderColor=${this.errorBorderColor}" + separator +
            "errorBorderWidth=${this.errorBorderWidth}" + separator +
            "borderShape=${this.borderShape})"
    }
}
