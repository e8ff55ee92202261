/*
 * Lists the results a payment flow can end in, each tied to an order id: completed, with an
 * on-delivery flag; aborted; or failed with a domain exception. Because the interface is sealed, a
 * when over it can cover every case.
 */
package app.payment.model

import com.weltetro.payment.common.application.exception.PaymentDomainException

sealed interface PaymentOutcome {

    data class Completed(
            val orderId: String,
            val isOnDeliveryPayment: Boolean
    ) : PaymentOutcome

    data class Aborted(
            val orderId: String
    ) : PaymentOutcome

    data class Error(
            val orderId: String,
            val causedBy: PaymentDomainException
    ) : PaymentOutcome
}
