/*
 * Pairs an order return's details with its refund method for the summary screen.
 */
package app.refund

import com.prirovan.app.data.OrderReturnDetails
import app.ui.state.ReturnMethodDetails

data class OrderReturnSummaryScreenState(
    val returnDetails: OrderReturnDetails,
    val refund: ReturnMethodDetails
)
