package app.refund

import androidx.compose.ui.unit.Dp

/**
 * The divider flag and title margin are set per theme, not computed here.
 */
data class OrderReturnSummaryScreenStyle(
	val showPriceSummarySectionDivider: Boolean,
	val toolbarTitleBottomMargin: Dp
)
