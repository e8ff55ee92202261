package app.cart.coupon

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Styling configuration for the Dropdown Input fields.
 *
 * @property trailingContentPadding The padding around the trailing icon.
 */
data class DropdownInputStyle(
    val trailingContentPadding: Dp
)

/** The dropdown input's trailing icon sits 8 dp in from the field's edge. */
fun defaultDropdownInputStyle(): DropdownInputStyle = DropdownInputStyle(trailingContentPadding = 8.dp)
