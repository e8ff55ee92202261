package app.refund

import androidx.compose.ui.unit.Dp

/**
 * As a data class, two styles with the same padding compare equal.
 */
data class RmaRefundBaseInfoCellStyle(
    val linkButtonTopPadding: Dp,
)
