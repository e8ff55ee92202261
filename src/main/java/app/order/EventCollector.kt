/*
 * Routes each order event from a flow to the matching callback supplied by the caller. The class
 * implements FlowCollector, so a flow's collect passes every emitted event to emit, which forwards
 * it to handleEvent. There a when over the event type picks exactly one callback and unpacks that
 * event's fields as its arguments. Error keys are first mapped to an Int resource id through
 * StringResMapper.
 */
package app.order

import app.presentation.utils.StringResMapper
import cart.CartFromOrderStatus
import com.prirovan.app.data.OrderReturnable
import com.prirovan.core.data.CoreOrderComplaintData
import com.prirovan.core.data.CoreOrderReturnData
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(private val onError: (Int) -> Unit,
                          private val onInvoices: (List<String>) -> Unit,
                          private val onWebView: (String) -> Unit,
                          private val onReturn: (OrderReturnable, CoreOrderReturnData) -> Unit,
                          private val onComplaint: (OrderReturnable, CoreOrderComplaintData) -> Unit,
                          private val onCancel: () -> Unit,
                          private val onEditOrder: (String) -> Unit,
                          private val onCartFromOrder: (CartFromOrderStatus) -> Unit) : FlowCollector<OrderViewModel.OrderEvent> {
    suspend fun handleEvent(event: OrderViewModel.OrderEvent) {
        when (event) {
            is OrderViewModel.OrderEvent.OrderError -> onError(StringResMapper.getLabelRes(key = event.error))
            is OrderViewModel.OrderEvent.NavToInvoices -> onInvoices(event.invoices)
            is OrderViewModel.OrderEvent.NavToWebView -> onWebView(event.link)
            is OrderViewModel.OrderEvent.NavToOrderReturn -> onReturn(event.orderReturnable, event.orderReturnData)
            is OrderViewModel.OrderEvent.NavToOrderComplaint -> onComplaint(event.orderReturnable, event.orderComplaintData)
            is OrderViewModel.OrderEvent.NavToOrderCancel -> onCancel()
            is OrderViewModel.OrderEvent.NavToEditOrder -> onEditOrder(event.orderId)
            is OrderViewModel.OrderEvent.NavToCartFromOrder -> onCartFromOrder(event.status)
        }
    }

    /**
     * Runs the callback inside the collecting coroutine, so a slow callback delays delivery of the
     * next event.
     */
    override suspend fun emit(value: OrderViewModel.OrderEvent) {
        handleEvent(value)
    }
}
