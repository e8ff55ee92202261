/*
 * Fetches BLIK one-click tokens for a provider from the payment API and creates an order payment
 * with a chosen token. execute turns each token response into one token per bank application
 * reference, then drops empty names and duplicates. executeWithOptions sends the token value and
 * app key as the payment data and maps the response with toNoAction. Both methods wrap any failure
 * in their own exception type. They pass that type and CancellationException through unchanged, so
 * coroutine cancellation still propagates.
 */
package payment3

import app.payment.api.PaymentApi
import app.payment.blik3.BlikOneClickIdProvider
import app.payment.blik3.BlikOneClickToken
import app.payment.model.Order
import app.payment.model.PaymentAction
import app.payment.api2.PaymentApi as BlikOneClickTokenRepository
import com.weltetro.payment.common.application.exception.CreateOrderPaymentException
import com.weltetro.payment.common.application.exception.GetPaymentTokensException
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentDataRequest
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentRequest
import com.weltetro.payment.common.infrastructure.api.request.LppNewPayUBlikOneClickPaymentDataRequest
import com.weltetro.payment.common.infrastructure.api.response.LppNewPayUBlikOneClickTokenDataResponse
import payment.mapper.toNoAction
import kotlin.coroutines.cancellation.CancellationException

internal class FennoRelRepository(
    private val paymentApi: PaymentApi,
) : BlikOneClickTokenRepository {
    override suspend fun execute(provider: BlikOneClickIdProvider): List<BlikOneClickToken> {
        // runCatching also catches CancellationException, so the getOrElse branch has to rethrow
        // it as is rather than wrap it.
        return runCatching {
            val lppNewPayUBlikOneClick = paymentApi
                .getPaymentTokens(provider.id)
                .lppNewPayUBlikOneClick

            // A null token list gives an empty result. Tokens with empty names are dropped, and
            // distinctBy keeps only the first token for each name. For example, references
            // labelled A, B and A give tokens A and B, and A keeps the value and app key of the
            // first A.
            lppNewPayUBlikOneClick
                ?.flatMap { it.toBlikTokens() }
                ?.filter { it.name.isNotEmpty() }
                ?.distinctBy { it.name }
                .orEmpty()
        }.getOrElse { execption ->
            throw when (execption) {
                is GetPaymentTokensException, is CancellationException -> execption
                else -> GetPaymentTokensException(execption)
            }
        }
    }

    override suspend fun executeWithOptions(
        provider: BlikOneClickIdProvider,
        order: Order,
        token: BlikOneClickToken,
    ): PaymentAction {
        return runCatching {
            // token.appKey is null for fallback tokens built by toBlikTokens, so such a request
            // passes a null appKey.
            paymentApi.createOrderPayment(
                orderId = order.id,
                request = CreateOrderPaymentRequest(
                    paymentMethod = provider.id,
                    paymentData = CreateOrderPaymentDataRequest(
                        lppNewPayUBlikOneClick = LppNewPayUBlikOneClickPaymentDataRequest(
                            token = token.value,
                            appKey = token.appKey,
                        ),
                    ),
                ),
            ).toNoAction()
        }.getOrElse { throwable ->
            throw when (throwable) {
                is CreateOrderPaymentException, is CancellationException -> throwable
                else -> CreateOrderPaymentException(throwable)
            }
        }
    }

    // One token per bank application reference, or a single token without an app key when there are none.
    private fun LppNewPayUBlikOneClickTokenDataResponse.toBlikTokens(): List<BlikOneClickToken> =
        bankApplicationReferences
            ?.map { reference ->
                BlikOneClickToken(
                    name = reference.label,
                    value = value,
                    appKey = reference.key
                )
            }.orEmpty()
            .ifEmpty {
                // This is reached when bankApplicationReferences is null or empty. The fallback
                // token uses the response's own name and has no app key.
                listOf(
                    BlikOneClickToken(
                        name = name,
                        value = value,
                        appKey = null
                    ),
                )
            }
}
