package payment.teaser

import app.payment.model.OneClickFlag
import app.payment.provider.PaymentMethodType

/**
 * Analytics of the cash-on-delivery-in-store method: no one-click.
 */
object RequestMapper : OneClickFlag {
    override fun getId(): String = PaymentMethodType.CASH_ON_DELIVERY_IN_STORE.code

    override fun isEnabled(): Boolean = false
}
