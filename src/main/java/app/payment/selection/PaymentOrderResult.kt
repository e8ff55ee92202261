/*
 * Order payment ends as completed, error or aborted; every case has the order id, and only
 * completed records cash on delivery.
 */
package app.payment.selection

sealed interface PaymentOrderResult {

    val orderId: String

    data class Completed(
        override val orderId: String,
        val isCashOnDelivery: Boolean,
    ) : PaymentOrderResult

    data class Error(
        override val orderId: String,
    ) : PaymentOrderResult

    data class Aborted(
        override val orderId: String,
    ) : PaymentOrderResult
}
