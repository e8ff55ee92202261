/*
 * Assembles the cash-on-delivery-in-store method by wrapping the payment API in a
 * CreateOrderPaymentHandler and pairing it with the shared container.
 */
package payment.factory2

import obderex.PaymentContainer
import app.payment.usecase.CreateOrderPaymentHandler
import app.payment.api.PaymentApi
import payment.cashondeliveryinstore.CashOnDeliveryInStoreMethod

fun create(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi
): CashOnDeliveryInStoreMethod {

    val paymentApiAdapter = CreateOrderPaymentHandler(paymentApi)
    return CashOnDeliveryInStoreMethod(commonContainer, paymentApiAdapter)
}
