/*
 * Turns billing address view model events into UI callbacks. A failure is mapped to a message
 * resource id and handed to onError, while both a creation and an update pass the resulting
 * address to onSuccess.
 */
package app.billing.address

import app.billing.BillingAddressViewModel.Event
import app.error.toErrorMessageRes
import com.prirovan.core.data.CoreCustomerBillingAddress
import kotlinx.coroutines.flow.FlowCollector

class BillingAddressEventCollector(
    private val onError: (Int) -> Unit,
    private val onSuccess: (CoreCustomerBillingAddress) -> Unit,
) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        handleEvent(value)
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.Failed -> onError(event.error.toErrorMessageRes())
            is Event.Created -> onSuccess(event.address)
            is Event.Updated -> onSuccess(event.address)
        }
    }
}
