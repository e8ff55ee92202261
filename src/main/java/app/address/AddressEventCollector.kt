package app.address

import errors.getCodeResOr
import kotlinx.coroutines.flow.FlowCollector

internal class AddressEventCollector(
    private val onAddressCreatedOrUpdated: () -> Unit,
    private val onError: (Int?) -> Unit
) : FlowCollector<ShippingAddressFormViewModel.AddressEvent> {
    override suspend fun emit(value: ShippingAddressFormViewModel.AddressEvent) {
        handleEvent(value)
    }

    private fun handleEvent(value: ShippingAddressFormViewModel.AddressEvent) {
        // Created and Updated both end the screen the same way. A failure maps its error to a
        // string resource id, which may be null.
        when (value) {
            is ShippingAddressFormViewModel.AddressEvent.Created -> onAddressCreatedOrUpdated()
            is ShippingAddressFormViewModel.AddressEvent.SubmitFailed ->
                onError(value.error.getCodeResOr())

            is ShippingAddressFormViewModel.AddressEvent.Updated -> onAddressCreatedOrUpdated()
        }
    }
}
