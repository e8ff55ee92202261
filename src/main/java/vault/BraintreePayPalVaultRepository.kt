package vault

import app.payment.model.Order
import app.payment.model.PaymentAction
import braintree.BraintreeConfig
import braintree.PayPalVaultToken

/** The customer's saved PayPal accounts, and an order payment with one of them. */
interface BraintreePayPalVaultRepository {
    suspend fun getPaymentTokens(config: BraintreeConfig): List<PayPalVaultToken>

    suspend fun createOrderPayment(config: BraintreeConfig, order: Order, token: PayPalVaultToken): PaymentAction
}
