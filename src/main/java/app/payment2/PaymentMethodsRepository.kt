/*
 * Builds the payment tokens for each payment request. fetchAllPaymentMethods filters the received
 * methods by provider availability and, optionally, by disabled state. It fetches tokens once per
 * distinct method key through fetchMethodsFromProviders, then maps every request back to its
 * tokens through that key and wraps each list in a ScopedPaymentMethodProvider.
 */
package app.payment2

import app.featureflags.ProviderAvailability
import app.payment.model.PaymentAmount
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentRequest
import common.result.reportFailure
import payment.await.PaymentAwaits
import payment.await.PaymentMethodProvider
import payments.methods.PaymentMethodProviderRegistry
import payments.methods.ScopeKeyedPaymentMethodProviders
import payments.methods.ScopedPaymentMethodProvider
import tokens.AsyncAuthToken
import method.AuthToken2
import tokens.ConditionalAuthToken

class PaymentMethodsRepository(
    private val paymentMethodFromReceivedFactoryCollection: List<PaymentMethodProvider>,
    private val paymentProviderWhitelist: ProviderAvailability
) {

    /**
     * Asks every provider for a token in list order and drops null results; an async token is
     * expanded with what it resolves to for the given amount.
     */
    private suspend fun fetchMethodsFromProviders(
        method: PaymentMethodReceived,
        amount: PaymentAmount
    ): List<AuthToken2> {
        return paymentMethodFromReceivedFactoryCollection
            .mapNotNull { PaymentAwaits.awaitResult(it, method) }
            .flatMap { token ->
                if (token is AsyncAuthToken) {
                    // An async token is kept only when it resolves to at least one token
                    val resolved = runCatching { token.resolve(amount) }.reportFailure()
                        .getOrElse { emptyList() }
                    // Example: an async token resolving to two tokens yields three entries, with
                    // itself first; a failed resolution is reported and treated as empty, so the
                    // token is dropped.
                    if (resolved.isNotEmpty()) listOf<AuthToken2>(token) + resolved else emptyList()
                } else {
                    listOf(token)
                }
            }
    }

    /**
     * Example: method "card" that is not disabled gives "m:card;d:false", so the same method with
     * different disabled flags stays distinct.
     */
    private fun buildMethodKey(method: PaymentMethodReceived) = "m:${method.method};d:${method.disabled}"

    suspend fun fetchAllPaymentMethods(
        methodsByRequest: Map<PaymentRequest, List<PaymentMethodReceived>>,
        excludeDisabled: Boolean
    ): ScopeKeyedPaymentMethodProviders {
        if (methodsByRequest.isEmpty()) return PaymentMethodProviderRegistry.empty()

        // Only the first request's amount is used to resolve async tokens for all requests.
        val resolutionAmount = methodsByRequest.keys.first().paymentAmount

        val uniqueMethodsWithKey =
            methodsByRequest.values
                .flatMap { it.filter { method -> paymentProviderWhitelist.isProviderAvailable(method.method) } }
                .filter { !excludeDisabled || !it.disabled }
                .distinctBy(::buildMethodKey)
                .map { buildMethodKey(it) to it }

        val unresolvedTokensMap =
            uniqueMethodsWithKey.associate { (key, unique) ->
                key to fetchMethodsFromProviders(unique, resolutionAmount)
            }

        // Methods removed by the earlier filters have no map entry and contribute nothing here.
        val results = methodsByRequest.map { (scope, methodList) ->
            val unresolvedTokens =
                methodList.mapNotNull { method -> unresolvedTokensMap[buildMethodKey(method)] }.flatten()
                    .filterNot { excludeDisabled && it.paymentMethodVital.teaser.disabled }

            val filteredUnresolvedTokens = unresolvedTokens
                .filterNot { it is ConditionalAuthToken && it.isSuperseded(unresolvedTokens) }

            ScopedPaymentMethodProvider(scope, filteredUnresolvedTokens)
        }

        return results.let(::ScopeKeyedPaymentMethodProviders)
    }
}
