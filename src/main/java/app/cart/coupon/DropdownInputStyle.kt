package app.cart.coupon

import androidx.compose.ui.unit.Dp

/**
 * Styling configuration for the Dropdown Input fields.
 *
 * @property trailingContentPadding The padding around the trailing icon.
 */
data class DropdownInputStyle(
    val trailingContentPadding: Dp
)
