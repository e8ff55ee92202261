package app.refund

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * showButtonDivider adds a divider plus 16dp of space above the confirm button.
 */
data class BankAccountFormScreenStyle(
    val titleBottomPadding: Dp,
    val showButtonDivider: Boolean,
)

/** The default style: 16dp under the title and no divider above the confirm button. */
fun bankAccountFormScreenStyle() = BankAccountFormScreenStyle(titleBottomPadding = 16.dp, showButtonDivider = false)
