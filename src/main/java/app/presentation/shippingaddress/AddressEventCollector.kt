/*
 * Sorts each submit result from the shipping address form into one of two callbacks. Created and
 * updated results both pass the saved address id to the same callback, while an error is first
 * mapped to a resource id.
 */
package app.presentation.shippingaddress

import app.address.ShippingAddressFormViewModel
import app.presentation.utils.getErrorRes
import kotlinx.coroutines.flow.FlowCollector

class AddressEventCollector(
    private val onAddressCreatedOrUpdated: (Long?) -> Unit,
    private val onError: (Int) -> Unit
) : FlowCollector<ShippingAddressFormViewModel.SubmitResult> {
    override suspend fun emit(value: ShippingAddressFormViewModel.SubmitResult) {
        when (value) {
            is ShippingAddressFormViewModel.SubmitResult.Created -> {
                onAddressCreatedOrUpdated.invoke(value.address.addressId)
            }

            is ShippingAddressFormViewModel.SubmitResult.Updated -> {
                onAddressCreatedOrUpdated.invoke(value.address.addressId)
            }

            is ShippingAddressFormViewModel.SubmitResult.Error -> {
                // The Int given to onError is whatever getErrorRes returns for the error.
                onError.invoke(
                    getErrorRes(value.error)
                )
            }
        }
    }
}
