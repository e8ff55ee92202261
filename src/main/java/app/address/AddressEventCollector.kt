/*
 * Routes each submit result from the form view model to one of two callbacks. Created and Updated
 * both call the same success callback. Error is mapped to a string resource id through
 * getErrorRes, and that id may be null, before it reaches onError.
 */
package app.address

import app.presentation.utils.getErrorRes
import kotlinx.coroutines.flow.FlowCollector

internal class AddressEventCollector(
    private val onAddressCreatedOrUpdated: () -> Unit,
    private val onError: (Int?) -> Unit
) : FlowCollector<ShippingAddressFormViewModel.SubmitResult> {
    override suspend fun emit(value: ShippingAddressFormViewModel.SubmitResult) {
        handleEvent(value)
    }

    private fun handleEvent(value: ShippingAddressFormViewModel.SubmitResult) {
        // Created and Updated share one callback, so the caller cannot tell a new address from an
        // edited one.
        when (value) {
            is ShippingAddressFormViewModel.SubmitResult.Created -> onAddressCreatedOrUpdated()
            is ShippingAddressFormViewModel.SubmitResult.Error ->
                onError(getErrorRes(value.error))

            is ShippingAddressFormViewModel.SubmitResult.Updated -> onAddressCreatedOrUpdated()
        }
    }
}
