/*
 * Maps view model return results to string resource ids and the matching callback. A created
 * return sends a fixed success string, and an error forwards its own message id.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import kotlinx.coroutines.flow.FlowCollector
import resources.R

internal class ReturnStateCollector(
    private val onErrorMessage: (Int) -> Unit,
    private val onSuccessMessage: (Int) -> Unit,
) : FlowCollector<OrderReturnViewModel.ReturnResult> {

    override suspend fun emit(value: OrderReturnViewModel.ReturnResult) {
        handleState(value)
    }

    private fun handleState(value: OrderReturnViewModel.ReturnResult) {
        when (value) {
            // The success id comes from the resources module's R, imported here, not from the
            // app's R.
            OrderReturnViewModel.ReturnResult.ReturnCreated -> {
                onSuccessMessage(R.string.order_return_created)
            }

            is OrderReturnViewModel.ReturnResult.OrderReturnError -> {
                // The error result already carries a resource id, which is passed through
                // unchanged.
                onErrorMessage(value.message)
            }
        }
    }
}
