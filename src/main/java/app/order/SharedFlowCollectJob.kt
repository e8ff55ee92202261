/*
 * Suspends while collecting the given shared flow of order events. Each event is dispatched to the
 * matching callback through an EventCollector built from the eight callbacks.
 */
package app.order

import cart.CartFromOrderStatus
import com.prirovan.app.data.OrderReturnable
import com.prirovan.core.data.CoreOrderComplaintData
import com.prirovan.core.data.CoreOrderReturnData
import kotlinx.coroutines.flow.SharedFlow

internal suspend fun SharedFlowCollectJob(orderEventFlow: SharedFlow<OrderViewModel.OrderEvent>,
                                 onError: (Int) -> Unit,
                                 onInvoices: (List<String>) -> Unit,
                                 onWebView: (String) -> Unit,
                                 onReturn: (OrderReturnable, CoreOrderReturnData) -> Unit,
                                 onComplaint: (OrderReturnable, CoreOrderComplaintData) -> Unit,
                                 onCancel: () -> Unit,
                                 onEditOrder: (String) -> Unit,
                                 onCartFromOrder: (CartFromOrderStatus) -> Unit) {
    // collect on a SharedFlow does not complete on its own, so this call keeps running until the
    // calling coroutine is cancelled.
    orderEventFlow.collect(EventCollector(onError, onInvoices, onWebView, onReturn, onComplaint, onCancel, onEditOrder, onCartFromOrder))
}
