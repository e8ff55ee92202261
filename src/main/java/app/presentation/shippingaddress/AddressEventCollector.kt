/*
 * Turns each submit outcome of the address form into a callback: a created or updated address
 * passes its id onward, and a failed submit passes the message resource id from toMessageRes to
 * the error callback.
 */
package app.presentation.shippingaddress

import app.address.ShippingAddressFormViewModel
import kotlinx.coroutines.flow.FlowCollector

class AddressEventCollector(
    private val onAddressCreatedOrUpdated: (Long?) -> Unit,
    private val onError: (Int) -> Unit
) : FlowCollector<ShippingAddressFormViewModel.SubmitResult> {
    override suspend fun emit(value: ShippingAddressFormViewModel.SubmitResult) {
        when (value) {
            is ShippingAddressFormViewModel.SubmitResult.Created -> {
                // Created and Updated share one callback, so the receiver cannot tell them apart,
                // and the id it gets may be null.
                onAddressCreatedOrUpdated.invoke(value.address.id)
            }

            is ShippingAddressFormViewModel.SubmitResult.Updated -> {
                onAddressCreatedOrUpdated.invoke(value.address.id)
            }

            is ShippingAddressFormViewModel.SubmitResult.SubmitFailed -> {
                onError.invoke(
                    value.error.toMessageRes()
                )
            }
        }
    }
}
