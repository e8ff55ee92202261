package app.cart.coupon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Styling configuration for the discount input field.
 *
 * @property placeholderIconColor Color of the placeholder icon.
 * @property focusClearIconColor Color of the clear icon when focused.
 * @property typedIconResId Resource ID of the icon shown for a typed value.
 * @property typedIconColor Color of the icon shown for a typed value.
 * @property typedDiscountTextStyle Text style for typed value text.
 */
data class DiscountInputStyle(
    val placeholderIconColor: Color,
    val focusClearIconColor: Color,
    val typedIconResId: Int,
    val typedIconColor: Color,
    val typedDiscountTextStyle: TextStyle
)
