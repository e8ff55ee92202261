/*
 * Models a minimum-width rule that is either a single static object with no values, or a dynamic
 * one holding three widths for one, two and more digits.
 */
package app.checkbox

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

sealed interface MinWidthStyle {
    /**
     * createSearchBarStyle uses this with 16, 24 and 28dp.
     */
    data class DynamicMinWidthStyle(
        val oneDigitWidth: Dp,
        val twoDigitsWidth: Dp,
        val moreDigitsWidth: Dp
    ) : MinWidthStyle {
        override fun toString(): String {
            return "Dynamic(oneDigitWidth=$oneDigitWidth, twoDigitsWidth=$twoDigitsWidth, " +
                "moreDigitsWidth=$moreDigitsWidth)"
        }
    }

    @Immutable
    data object StaticMinWidthStyle : MinWidthStyle {
        /**
         * Prints as "Static".
         */
        override fun toString(): String {
            return "Static"
        }
    }
}
