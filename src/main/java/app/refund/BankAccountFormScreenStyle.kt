package app.refund

import androidx.compose.ui.unit.Dp

/**
 * showButtonDivider adds a divider plus 16dp of space above the confirm button.
 */
data class BankAccountFormScreenStyle(
    val titleBottomPadding: Dp,
    val showButtonDivider: Boolean,
)
