/*
 * Maps each PaymentOutcome case to the matching PaymentOrderResult case, keeping the order id; for
 * completed outcomes, isOnDeliveryPayment becomes isCashOnDelivery.
 */
package app.payment.selection

import app.payment.model.PaymentOutcome

fun PaymentOutcome.toOrderResult(): PaymentOrderResult =
    when (this) {
        is PaymentOutcome.Aborted -> PaymentOrderResult.Aborted(orderId = orderId)
        is PaymentOutcome.Completed -> PaymentOrderResult.Completed(
            orderId = orderId,
            isCashOnDelivery = isOnDeliveryPayment,
        )

        is PaymentOutcome.Error -> PaymentOrderResult.Error(orderId = orderId)
    }
