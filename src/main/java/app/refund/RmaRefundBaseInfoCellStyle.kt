package app.refund

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * As a data class, two styles with the same padding compare equal.
 */
data class RmaRefundBaseInfoCellStyle(
    val linkButtonTopPadding: Dp,
)

/** The link button sits 8dp under the card's details. */
fun defaultRefundBaseInfoCellStyle() = RmaRefundBaseInfoCellStyle(linkButtonTopPadding = 8.dp)
