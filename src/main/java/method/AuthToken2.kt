package method

import app.payment.model.PaymentMethodVital

/**
 * A payment method offered for an order, payable itself or holding payable ones.
 */
interface AuthToken2 {
    val paymentMethodVital: PaymentMethodVital
}
