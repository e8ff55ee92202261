package payment.factory2

import obderex.PaymentContainer
import app.payment.adapter.PaymentApiAdapter
import app.payment.api.PaymentApi
import payment.cashondeliveryinstore.CashOnDeliveryInStoreMethod

/**
 * Builds the in-store cash on delivery method, which receives the API only through a new
 * PaymentApiAdapter.
 */
fun create(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi
): CashOnDeliveryInStoreMethod {

    val paymentApiAdapter = PaymentApiAdapter(paymentApi)
    return CashOnDeliveryInStoreMethod(commonContainer, paymentApiAdapter)
}
