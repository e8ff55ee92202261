/*
 * Pairs a verifyChevron flag with a text style as a fixed value whose equality, hash and text form
 * cover both properties.
 */
package app.ui.theme2

import androidx.compose.ui.text.TextStyle

class CategoryItemStyle {
    val verifyChevron: Boolean
    val textStyle: TextStyle
    constructor (
        verifyChevron: Boolean,
        textStyle: TextStyle
    ) {
        this.verifyChevron = verifyChevron
        this.textStyle = textStyle
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryItemStyle) return false

        if (this.verifyChevron != other.verifyChevron) return false
        if (this.textStyle != other.textStyle) return false

        return true
    }
    override fun hashCode(): Int {
        // For example, when verifyChevron is true the seed is 1231, so the result is 38161 plus
        // the text style's hash, wrapping on Int overflow.
        var result = this.verifyChevron.hashCode()
        result = 31 * result + this.textStyle.hashCode()

        return result
    }
    override fun toString(): String {
        val separator = ", "
        return "CategoryItemStyle" +
            "(verifyChevron=${this.verifyChevron}" + separator +
            "textStyle=${this.textStyle})"
    }
}
