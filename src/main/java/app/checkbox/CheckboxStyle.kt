/*
 * Describes how Checkbox is drawn: either a custom style carrying a background colour, a size and
 * three drawable resource ids, or the single default object that hands drawing to another
 * checkbox.
 */
package app.checkbox

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

sealed interface CheckboxStyle {
    data class CustomCheckboxStyle(
        val backgroundColor: Color,
        val size: Dp,
        @DrawableRes val checkedIcon: Int,
        @DrawableRes val uncheckedIcon: Int,
        @DrawableRes val disabledIcon: Int
    ) : CheckboxStyle {
        /**
         * Prints under the short name Custom rather than the class name.
         */
        override fun toString(): String =
            "Custom(backgroundColor=$backgroundColor, size=$size, checkedIcon=$checkedIcon, " +
                "uncheckedIcon=$uncheckedIcon, disabledIcon=$disabledIcon)"
    }

    @Immutable
    data object DefaultCheckboxStyle : CheckboxStyle {
        /**
         * Prints as "CheckBox", not the object name.
         */
        override fun toString(): String = "CheckBox"
    }
}
