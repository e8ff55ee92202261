/*
 * Turns each form submit result into a screen callback: Created and Updated both pass their
 * address to onAddressCreatedOrUpdated, and Error is mapped through StringResMapper to a nullable
 * string resource id for onError. As a FlowCollector it can be handed straight to collect, so
 * emitted results run through handleEvent one at a time, in order.
 */
package app.presentation.shippingaddress

import app.address.ShippingAddressFormViewModel
import com.prirovan.core.data.CoreCustomerShippingAddress
import kotlinx.coroutines.flow.FlowCollector
import app.presentation.utils.StringResMapper

internal class ShippingAddressEventCollector(
    private val onAddressCreatedOrUpdated: (CoreCustomerShippingAddress) -> Unit,
    private val onError: (Int?) -> Unit
) : FlowCollector<ShippingAddressFormViewModel.SubmitResult> {
    /**
     * Runs on the collecting coroutine, so both callbacks are invoked there as well.
     */
    override suspend fun emit(value: ShippingAddressFormViewModel.SubmitResult) =
        handleEvent(value)

    private fun handleEvent(event: ShippingAddressFormViewModel.SubmitResult) {
        when (event) {
            is ShippingAddressFormViewModel.SubmitResult.Created -> {
                onAddressCreatedOrUpdated.invoke(event.address)
            }

            is ShippingAddressFormViewModel.SubmitResult.Updated -> {
                onAddressCreatedOrUpdated.invoke(event.address)
            }

            is ShippingAddressFormViewModel.SubmitResult.Error -> {
                onError.invoke(StringResMapper.getErrorRes(event.error))
            }
        }
    }
}
