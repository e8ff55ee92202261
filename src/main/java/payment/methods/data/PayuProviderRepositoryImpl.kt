/*
 * Wraps another TokenApi and runs each fetchToken call inside the retry block of a CacheFacade
 * that this instance creates and keeps for its whole lifetime.
 */
package payment.methods.data

import app.cache2.CacheFacade
import app.payment.model.PaymentMethodReceived
import payu.provider.PayuProvider
import app.payment.token.TokenApi

class PayuProviderRepositoryImpl(
    private val payuProviderRepository: TokenApi,
) : TokenApi {

  private val networkRetryPolicy: CacheFacade = CacheFacade()

  override suspend fun fetchToken(
    payuProvider: PayuProvider,
    token: String
  ): List<PaymentMethodReceived> = networkRetryPolicy.retry {
    payuProviderRepository.fetchToken(payuProvider, token)
  }
}
