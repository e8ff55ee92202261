/*
 * Holds the ReturnStyle applied to the estimated refund price header.
 */
package app.refund

import com.prirovan.app.presentation.dashboard.account.orders.returns.ReturnStyle

data class ReturnSummaryStyle(
    val estimatedRefundPriceHeaderStyle : ReturnStyle
)
