/*
 * Turns BillingAddressViewModel events into the screen's two callbacks. A Failed event's error is
 * mapped to a message resource id and passed to onError, and both Created and Updated call
 * onSuccess.
 */
package app.billing

import app.error.toErrorMessageRes
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(
    private val onError: (Int) -> Unit,
    private val onSuccess: () -> Unit
) : FlowCollector<BillingAddressViewModel.Event> {
    override suspend fun emit(value: BillingAddressViewModel.Event) = handleEvent(value)

    private suspend fun handleEvent(result: BillingAddressViewModel.Event) {
        when (result) {
            is BillingAddressViewModel.Event.Failed -> onError(result.error.toErrorMessageRes())
            is BillingAddressViewModel.Event.Created,
            is BillingAddressViewModel.Event.Updated -> onSuccess()
        }
    }
}
