package payment.domain

import app.payment.model.PayuMerchantConfig

/**
 * Gives the market's PayU merchant setting each time a payment needs it.
 */
fun interface PaymentDomainConfigProvider {
    fun get(): PayuMerchantConfig
}
