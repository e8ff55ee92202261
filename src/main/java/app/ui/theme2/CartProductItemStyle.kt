/*
 * Holds ten styling values for a cart product row; they are set once by the single constructor and
 * none of them can be reassigned afterward. The hand-written equals, hashCode and toString all
 * walk the same ten properties in the same declared order. So two instances built from equal
 * arguments compare equal, hash alike and print alike. That lets callers compare instances to tell
 * whether a style actually changed.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

class CartProductItemStyle {
    val moreIconTint: Color
    val detailsTextStyle: TextStyle
    val detailsUnavailableTextColor: Color
    val isVerticalBottomContainer: Boolean
    val verticalLayoutBottomPadding: Dp
    val showDivider: Boolean
    val topAndBottomDetailsSpacing: Dp
    val numberPickerInputTopSpacing: Dp
    val lowStockIndicatorVariant: IndicatorStyle
    val finalPriceTextStyle: TextStyle
    /**
     * Every parameter is required, so each call site must supply all ten values, and each is
     * stored straight into the property of the same name.
     */
    constructor (
        moreIconTint: Color,
        detailsTextStyle: TextStyle,
        detailsUnavailableTextColor: Color,
        isVerticalBottomContainer: Boolean,
        verticalLayoutBottomPadding: Dp,
        showDivider: Boolean,
        topAndBottomDetailsSpacing: Dp,
        numberPickerInputTopSpacing: Dp,
        lowStockIndicatorVariant: IndicatorStyle,
        finalPriceTextStyle: TextStyle
    ) {
        this.moreIconTint = moreIconTint
        this.detailsTextStyle = detailsTextStyle
        this.detailsUnavailableTextColor = detailsUnavailableTextColor
        this.isVerticalBottomContainer = isVerticalBottomContainer
        this.verticalLayoutBottomPadding = verticalLayoutBottomPadding
        this.showDivider = showDivider
        this.topAndBottomDetailsSpacing = topAndBottomDetailsSpacing
        this.numberPickerInputTopSpacing = numberPickerInputTopSpacing
        this.lowStockIndicatorVariant = lowStockIndicatorVariant
        this.finalPriceTextStyle = finalPriceTextStyle
    }
    /**
     * The identity check returns early, and null or any other type returns false. After that, the
     * first differing property ends the comparison, so the cost grows with how many leading
     * properties match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartProductItemStyle) return false

        if (this.moreIconTint != other.moreIconTint) return false
        if (this.detailsTextStyle != other.detailsTextStyle) return false
        if (this.detailsUnavailableTextColor != other.detailsUnavailableTextColor) return false
        if (this.isVerticalBottomContainer != other.isVerticalBottomContainer) return false
        if (this.verticalLayoutBottomPadding != other.verticalLayoutBottomPadding) return false
        if (this.showDivider != other.showDivider) return false
        if (this.topAndBottomDetailsSpacing != other.topAndBottomDetailsSpacing) return false
        if (this.numberPickerInputTopSpacing != other.numberPickerInputTopSpacing) return false
        if (this.lowStockIndicatorVariant != other.lowStockIndicatorVariant) return false
        if (this.finalPriceTextStyle != other.finalPriceTextStyle) return false

        return true
    }
    /**
     * Folds the properties in declaration order with the multiplier 31. The result starts at the
     * hash of moreIconTint (h1), becomes 31*h1+h2, and so on through ten terms, wrapping silently
     * on Int overflow. A property added to equals but not here would let equal instances hash
     * differently.
     */
    override fun hashCode(): Int {
        var result = this.moreIconTint.hashCode()
        result = 31 * result + this.detailsTextStyle.hashCode()
        result = 31 * result + this.detailsUnavailableTextColor.hashCode()
        result = 31 * result + this.isVerticalBottomContainer.hashCode()
        result = 31 * result + this.verticalLayoutBottomPadding.hashCode()
        result = 31 * result + this.showDivider.hashCode()
        result = 31 * result + this.topAndBottomDetailsSpacing.hashCode()
        result = 31 * result + this.numberPickerInputTopSpacing.hashCode()
        result = 31 * result + this.lowStockIndicatorVariant.hashCode()
        result = 31 * result + this.finalPriceTextStyle.hashCode()

        return result
    }
    /**
     * Yields a string like CartProductItemStyle(moreIconTint=..., detailsTextStyle=..., ...), with
     * each value rendered by its own toString. Only the last property carries the closing
     * parenthesis.
     */
    override fun toString(): String {
        val separator = ", "
        return "CartProductItemStyle" +
            "(moreIconTint=${this.moreIconTint}" + separator +
            "detailsTextStyle=${this.detailsTextStyle}" + separator +
            "detailsUnavailableTextColor=${this.detailsUnavailableTextColor}" + separator +
            "isVerticalBottomContainer=${this.isVerticalBottomContainer}" + separator +
            "verticalLayoutBottomPadding=${this.verticalLayoutBottomPadding}" + separator +
            "showDivider=${this.showDivider}" + separator +
            "topAndBottomDetailsSpacing=${this.topAndBottomDetailsSpacing}" + separator +
            "numberPickerInputTopSpacing=${this.numberPickerInputTopSpacing}" + separator +
            "lowStockIndicatorVariant=${this.lowStockIndicatorVariant}" + separator +
            "finalPriceTextStyle=${this.finalPriceTextStyle})"
    }
}
