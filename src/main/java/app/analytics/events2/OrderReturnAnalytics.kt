/*
 * Reports order-history actions and the steps of the return and complaint flows as Firebase
 * events. Each flow function picks its event and parameter names from the OrderReturnFlow through
 * the private extension mappers at the bottom, so one call site serves both flows. The flow
 * functions cover the start, type selection, product selection and finish steps, and each sends
 * the order id as transaction_id.
 */
package app.analytics.events2

import app.core.asInt
import app.core.asIntString
import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.toReturnParams
import com.prirovan.core.analytics.tracking.OrderAction
import com.prirovan.core.data.CoreOrderReturnMethodType
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.OrderReturnFlow

fun trackOrderAction(orderAction: OrderAction, orderId: String, isSucceeded: Boolean = false) {
    val params = mutableMapOf<String, Any>(
        "action" to orderAction.nameEvent,
        "transaction_id" to orderId,
    ).also {
        // is_succeeded is sent only for order cancellation, as the string asIntString gives for
        // the flag; for other actions isSucceeded is ignored.
        if (orderAction == OrderAction.CANCEL_ORDER) {
            it["is_succeeded"] = isSucceeded.asIntString()
        }
    }
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = "orders_history",
            params = params
        )
    )
}

fun trackReturnStarted(orderId: String, flow: OrderReturnFlow) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = flow.getStartEventName(),
            params = mapOf(
                "transaction_id" to orderId
            )
        )
    )
}

fun trackReturnTypeSelected(
    orderId: String,
    flow: OrderReturnFlow,
    returnMethod: CoreOrderReturnMethodType
) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = flow.getSelectionEventName(),
            params = mapOf(
                "transaction_id" to orderId,
                flow.getTypeParamName() to returnMethod.getValue()
            )
        )
    )
}

fun trackReturnProductsSelected(
    orderId: String,
    flow: OrderReturnFlow,
    items: List<CoreOrderReturnProduct>
) {
    // One event is sent per selected product, each merging the product's return params with
    // transaction_id; an empty list sends nothing. Because the pair is added last, transaction_id
    // overrides any same-named key from toReturnParams.
    items.forEach { product ->
        AnalyticsTracker.trackEvent(
            CoreEvent.FirebaseEvent(
                name = flow.getProductsSelectionEventName(),
                params = product.toReturnParams(flow) + ("transaction_id" to orderId)
            )
        )
    }
}

fun trackReturnFinished(
    orderId: String,
    flow: OrderReturnFlow,
    returnMethod: CoreOrderReturnMethodType,
    success: Boolean
) {
    // The status parameter's name depends on the flow (return_status or complaint_status), and its
    // value is success converted by asInt.
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = flow.getFinishEventName(),
            params = mapOf(
                "transaction_id" to orderId,
                flow.getTypeParamName() to returnMethod.getValue(),
                flow.getStatusEventName() to success.asInt()
            )
        )
    )
}

/**
 * Each mapper's when covers both flows with no else branch, so a new flow value forces every
 * mapper to be updated before the code compiles.
 */
private fun OrderReturnFlow.getStartEventName() = when (this) {
    OrderReturnFlow.COMPLAINT -> "start_complaint"
    OrderReturnFlow.RETURN -> "start_return"
}

private fun OrderReturnFlow.getSelectionEventName() = when (this) {
    OrderReturnFlow.COMPLAINT -> "order_complaint_type_selection"
    OrderReturnFlow.RETURN -> "order_return_type_selection"
}

private fun OrderReturnFlow.getProductsSelectionEventName() = when (this) {
    OrderReturnFlow.COMPLAINT -> "order_complaint_products_selection"
    OrderReturnFlow.RETURN -> "order_return_products_selection"
}

private fun OrderReturnFlow.getFinishEventName() = when (this) {
    OrderReturnFlow.COMPLAINT -> "finish_complaint"
    OrderReturnFlow.RETURN -> "finish_return"
}

private fun OrderReturnFlow.getTypeParamName() = when (this) {
    OrderReturnFlow.COMPLAINT -> "complaint_type"
    OrderReturnFlow.RETURN -> "return_type"
}

private fun OrderReturnFlow.getStatusEventName() = when (this) {
    OrderReturnFlow.COMPLAINT -> "complaint_status"
    OrderReturnFlow.RETURN -> "return_status"
}

/**
 * UNKNOWN becomes an empty string, so the type parameter is still sent but blank; PARCEL_LOCKER is
 * reported as "postomat".
 */
private fun CoreOrderReturnMethodType.getValue() = when (this) {
    CoreOrderReturnMethodType.UNKNOWN -> ""
    CoreOrderReturnMethodType.STORE -> "store"
    CoreOrderReturnMethodType.SELF_SHIPPING -> "self"
    CoreOrderReturnMethodType.COURIER -> "courier"
    CoreOrderReturnMethodType.PICKUP_POINT -> "pickup_point"
    CoreOrderReturnMethodType.PARCEL_LOCKER -> "postomat"
}
