/*
 * Builds a vault payment state from the checkout config at submit time, then on save validates the
 * order, picks the stored payment token whose email matches the state's account email and creates
 * the order payment with it. submitOrder must run first, since saveOrder expects the state type it
 * returns.
 */
package app.payment.paypal

import app.checkout5.CheckoutApi
import app.checkout5.OrderSnapshot
import braintree.BraintreeConfig
import app.payment.braintree.VaultRequest
import vault.BraintreePayPalVaultRepository
import app.payment.model.Order
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentOutcome
import app.order.OrderValidator
import com.weltetro.payment.common.application.exception.PaymentTokenNotFoundException

class BraintreePayPalVaultProcessor(
    override val checkoutConfig: VaultRequest,
    private val config: BraintreeConfig,
    private val braintreePayPalVaultRepository: BraintreePayPalVaultRepository
) : CheckoutApi {

    override suspend fun submitOrder(
        internalPaymentId: String,
        order: Order,
        data: PaymentDataReceived
    ): BraintreePayPalVaultPaymentState =
        BraintreePayPalVaultPaymentState(
            teaserId = checkoutConfig.id,
            internalPaymentId = internalPaymentId,
            order = order,
            accountEmail = checkoutConfig.email
        )

    /**
     * Reports completion with false straight away, without querying anything.
     */
    override fun observeStatus(orderId: String): PaymentOutcome.Completed =
        PaymentOutcome.Completed(orderId, false)

    /**
     * The cast throws ClassCastException for any other OrderSnapshot type.
     */
    override suspend fun saveOrder(order: OrderSnapshot): PaymentOutcome.Completed =
        completePayment(order as BraintreePayPalVaultPaymentState)

    suspend fun completePayment(
        payment: BraintreePayPalVaultPaymentState
    ): PaymentOutcome.Completed {
        OrderValidator.validate(payment.order)

        // The first matching token wins; if none matches, PaymentTokenNotFoundException is thrown
        // before any payment is created.
        val token = braintreePayPalVaultRepository.getPaymentTokens(config)
            .firstOrNull { it.email == payment.accountEmail }
            ?: throw PaymentTokenNotFoundException()
        braintreePayPalVaultRepository.createOrderPayment(config, payment.order, token)

        return observeStatus(payment.order.id)
    }
}
