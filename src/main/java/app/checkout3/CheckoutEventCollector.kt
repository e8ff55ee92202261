/*
 * Routes checkout effects from a flow to navigation callbacks: each emitted effect is handed to
 * handleEvent, which picks the callback for the effect's type.
 */
package app.checkout3

import com.prirovan.app.presentation.checkout.CheckoutEffect
import kotlinx.coroutines.flow.FlowCollector

internal class CheckoutEventCollector(
    private val navBack: () -> Unit,
    private val navToCheckoutSummarySuccess: (Boolean) -> Unit,
    private val navToCheckoutSummaryError: () -> Unit,
) : FlowCollector<CheckoutEffect> {
    override suspend fun emit(value: CheckoutEffect) {
        handleEvent(value)
    }

    suspend fun handleEvent(effect: CheckoutEffect) {
        // CheckoutError pops back, NavToHome calls the summary-error callback, and any other
        // effect is ignored.
        when (effect) {
            is CheckoutEffect.CheckoutError -> navBack()
            is CheckoutEffect.NavToCheckoutSummarySuccess -> navToCheckoutSummarySuccess(effect.cashOnDelivery)
            CheckoutEffect.NavToHome -> navToCheckoutSummaryError()
            else -> {}
        }
    }
}
