/*
 * Holds the border width and shape of a large secondary button. Equality, hash and text all use
 * just these two values.
 */
package app.ui.button

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class ButtonLargeSecondaryStyle(
    val borderWidth: Dp,
    val borderShape: Shape
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ButtonLargeSecondaryStyle) return false
        if (borderWidth != other.borderWidth) return false
        if (borderShape != other.borderShape) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal styles always hash alike; for example, part
     * hashes 2 and 3 give 2 * 31 + 3 = 65.
     */
    override fun hashCode(): Int {
        var result = borderWidth.hashCode()
        result = result * 31 + borderShape.hashCode()
        return result
    }

    override fun toString(): String {
        return "ButtonLargeSecondaryStyle(borderWidth=$borderWidth, borderShape=$borderShape)"
    }

}
