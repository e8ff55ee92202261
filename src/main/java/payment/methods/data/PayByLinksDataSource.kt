/*
 * Fetches pay-by-link payment methods for a provider code from the payment API. It keeps only
 * entries whose status is ENABLED in any letter case and maps each one to a PaymentMethodReceived
 * through PaymentInfoFactory. The token argument of fetchToken becomes the currency of every
 * mapped method. Cancellations propagate unchanged; any other failure surfaces as
 * GetPaymentMethodsException.
 */
package payment.methods.data

import app.payment.api.PaymentApi
import com.weltetro.payment.common.application.exception.GetPaymentMethodsException
import com.weltetro.payment.common.infrastructure.api.response.PayByLinksResponse
import app.payment.mapping.PaymentInfoFactory
import app.payment.model.PaymentMethodReceived
import payu.provider.PayuProvider
import app.payment.token.TokenApi
import kotlin.coroutines.cancellation.CancellationException

class PayByLinksDataSource(
    private val paymentApi: PaymentApi
) : TokenApi {

  /**
   * Amounts are divided by 100.0, so a minAmount of 250 becomes 2.5; every option is built with
   * disabled false and a null conditionType.
   */
  private fun PayByLinksResponse.toPayByLinkOption(value: String): PaymentMethodReceived? =
      PaymentInfoFactory
          .createPaymentInfo(
              value = this.value,
              title = this.name,
              icon = this.brandImageUrl,
              disabled = false,
              conditionType = null,
              minAmount = this.minAmount.div(100.0),
              maxAmount = this.maxAmount.div(100.0),
              currency = value
          )

  override suspend fun fetchToken(payuProvider: PayuProvider, token: String): List<PaymentMethodReceived> = runCatching {
    paymentApi.getPaymentMethods(payuProvider.code).payByLinks
        .filter { it.status.uppercase() == "ENABLED" }
        .mapNotNull { it.toPayByLinkOption(token) }
  }.onFailure {
    // A failed Result is never returned; the error is rethrown, wrapped in
    // GetPaymentMethodsException unless it already is one or a cancellation.
    throw if (it is CancellationException) it else (it as? GetPaymentMethodsException) ?: GetPaymentMethodsException(it)
  }.getOrThrow()
}
