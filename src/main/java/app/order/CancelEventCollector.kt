/*
 * Adapts the view model's cancel results into two plain callbacks: emit forwards each value to
 * handleEvent, which calls the failure callback with the Int from getErrorRes or calls the success
 * callback, so collectors need not inspect result types.
 */
package app.order

import app.order.CancelOrderViewModel.CancelResult
import app.presentation.utils.getErrorRes
import kotlinx.coroutines.flow.FlowCollector

internal class CancelEventCollector(
    private val onOrderCancellingFailure: (Int) -> Unit,
    private val onOrderCancellingSuccess: () -> Unit
) : FlowCollector<CancelResult> {

    override suspend fun emit(value: CancelResult) {
        handleEvent(value)
    }

    private suspend fun handleEvent(orderCancellingResult: CancelResult) {
        when(orderCancellingResult) {
            is CancelResult.Failure -> {
                onOrderCancellingFailure(orderCancellingResult.error.getErrorRes())
            }
            CancelResult.Success -> {
                onOrderCancellingSuccess()
            }
        }
    }
}
