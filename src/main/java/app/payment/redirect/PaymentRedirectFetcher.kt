/*
 * Loads the payment redirect URL for "belnetra" from the payment API.
 */
package app.payment.redirect

import com.weltetro.payment.common.application.exception.GetPaymentRedirectUrlException
import app.payment.api.PaymentApi
import app.payment.data.BelneTraInStoreRepository
import payment.mapper.requireRedirectUrl

class PaymentRedirectFetcher(
    private val paymentApi: PaymentApi,
) : BelneTraInStoreRepository {

    override suspend fun load(): String {
        return runCatching {
            paymentApi.getPaymentRedirectUrl("belnetra").requireRedirectUrl()
        }.getOrElse { error ->
            throw if (error is GetPaymentRedirectUrlException) error else GetPaymentRedirectUrlException(error)
        }
    }
}
