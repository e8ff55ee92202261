package payment.teaser

import app.payment.provider.PaymentMethodType
import app.teaser.OrderPaymentInput

/**
 * The cash-on-delivery-in-store method's code, sent as the order's payment method (no redirect).
 */
object PaymentMethodCodes : OrderPaymentInput {
    val cashOnDeliveryInStoreCode: String get() = PaymentMethodType.CASH_ON_DELIVERY_IN_STORE.code

    override fun getId(): String = cashOnDeliveryInStoreCode

    override val payload: String get() = id
}
