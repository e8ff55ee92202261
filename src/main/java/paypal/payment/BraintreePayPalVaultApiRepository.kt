/*
 * Adapts PaymentApi to the Braintree PayPal vault repository. One call lists the saved PayPal
 * tokens for a configured payment method, and the other charges an order with one of those tokens.
 * Both make their API call inside runCatching and turn any failure other than cancellation into
 * their own exception type.
 */
package paypal.payment

import app.payment.api.PaymentApi
import app.payment.model.Order
import app.payment.model.PaymentAction
import braintree.BraintreeConfig
import braintree.PayPalVaultToken
import com.weltetro.payment.common.application.exception.CreateOrderPaymentException
import com.weltetro.payment.common.application.exception.GetPaymentTokensException
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentDataRequest
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentRequest
import com.weltetro.payment.common.infrastructure.api.request.LppBraintreePaypalPaymentDataRequest
import kotlin.coroutines.cancellation.CancellationException
import payment.mapper.toNoAction
import vault.BraintreePayPalVaultRepository

/**
 * Holds no state besides the API, so the two calls do not depend on each other or on their order.
 */
class BraintreePayPalVaultApiRepository(
    private val paymentApi: PaymentApi
): BraintreePayPalVaultRepository {
    /**
     * Any failure but cancellation surfaces as GetPaymentTokensException. One that already is one
     * is rethrown as is, so it is never wrapped twice.
     */
    override suspend fun getPaymentTokens(config: BraintreeConfig): List<PayPalVaultToken> = runCatching {
        val request = paymentApi.getPaymentTokens(config.paymentMethod)
        // A null token list from the API yields an empty list rather than an error, and each entry
        // keeps only its email and token.
        request.lppBraintreePaypal?.map {
            PayPalVaultToken(email = it.email, token = it.token)
        } ?: emptyList()
    }.getOrElse { error ->
        throw if (error is GetPaymentTokensException || error is CancellationException) error else GetPaymentTokensException(error)
    }

    override suspend fun createOrderPayment(
        config: BraintreeConfig,
        order: Order,
        token: PayPalVaultToken
    ): PaymentAction = runCatching {
        // The request names the config's payment method and sends the saved token with the flow
        // "vault".
        val request = CreateOrderPaymentRequest(
            paymentMethod = config.paymentMethod,
            paymentData = CreateOrderPaymentDataRequest(
                lppBraintreePaypal = LppBraintreePaypalPaymentDataRequest(
                    token = token.token,
                    flow = "vault"
                )
            )
        )
        // Sent for the order's id. A failure from here on becomes CreateOrderPaymentException
        // unless it already is one or is a cancellation.
        val response = paymentApi.createOrderPayment(order.id, request)

        response.toNoAction()
    }.getOrElse { error ->
        throw if (error is CreateOrderPaymentException || error is CancellationException) error else CreateOrderPaymentException(error)
    }
}
