/*
 * Three outcomes of choosing a payment method: unsupported, selected directly, or opening a
 * parent's list of child methods.
 */
package app.payment.selection

import com.prirovan.app.domain.payment.PaymentMethod

sealed interface PaymentMethodNavEvent {
    data object PaymentMethodNotSupported : PaymentMethodNavEvent

    data class PaymentMethodSelected(
        val paymentMethod: PaymentMethod
    ) : PaymentMethodNavEvent

    data class NavToPaymentMethodChildren(
        val parent: PaymentMethod,
        val children: List<PaymentMethod>
    ) : PaymentMethodNavEvent
}
