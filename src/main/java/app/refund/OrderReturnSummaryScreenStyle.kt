package app.refund

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The divider flag and title margin are set per theme, not computed here.
 */
data class OrderReturnSummaryScreenStyle(
	val showPriceSummarySectionDivider: Boolean,
	val toolbarTitleBottomMargin: Dp
)

/** The summary shows a divider above its price section. */
fun defaultOrderReturnSummaryScreenStyle() = OrderReturnSummaryScreenStyle(showPriceSummarySectionDivider = true, toolbarTitleBottomMargin = 0.dp)
