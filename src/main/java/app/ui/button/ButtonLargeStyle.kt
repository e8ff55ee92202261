/*
 * Holds how a large button lays out its content: text style, horizontal padding, icon size,
 * capitalisation and shape. Equality, hash and text use all five values, so styles built from
 * equal parts count as one, as with a data class but without copy or destructuring.
 */
package app.ui.button

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

class ButtonLargeStyle(
    val textStyle: TextStyle,
    val horizontalContentPadding: Dp,
    val iconSize: Dp,
    val textAllCaps: Boolean,
    val shape: Shape
) {

    /**
     * Returns false at the first field that differs, checked in declaration order. The shape is
     * compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ButtonLargeStyle) return false
        if (textStyle != other.textStyle) return false
        if (horizontalContentPadding != other.horizontalContentPadding) return false
        if (iconSize != other.iconSize) return false
        if (textAllCaps != other.textAllCaps) return false
        if (shape != other.shape) return false

        return true
    }

    /**
     * Folds the five hashes in the same order as equals, multiplying by 31 before each addition,
     * so equal styles hash alike.
     */
    override fun hashCode(): Int {
        var result = textStyle.hashCode()
        result = result * 31 + horizontalContentPadding.hashCode()
        result = result * 31 + iconSize.hashCode()
        result = result * 31 + textAllCaps.hashCode()
        result = result * 31 + shape.hashCode()
        return result
    }

    override fun toString(): String{
        return "ButtonLargeStyle(textStyle=$textStyle, horizontalContentPadding=$horizontalContentPadding, iconSize=$iconSize, textAllCaps=$textAllCaps, shape=$shape)"
    }

}
