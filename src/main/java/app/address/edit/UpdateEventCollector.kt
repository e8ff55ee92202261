/*
 * Forwards events from the edit view model's flow to a callback, passing the address of each
 * SuccessUpdate to onUpdateSuccess.
 */
package app.address.edit

import com.prirovan.app.data.CustomerShippingShortAddress
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateEventCollector(
    private val onUpdateSuccess: (CustomerShippingShortAddress) -> Unit,
) : FlowCollector<AddressEditViewModel.AddressEditEvent> {

    override suspend fun emit(value: AddressEditViewModel.AddressEditEvent) = collectEvent(event = value)

    /**
     * when is an expression over the sealed event type, so adding an AddressEditEvent subclass
     * fails to compile until it gets a branch here.
     */
    private fun collectEvent(event: AddressEditViewModel.AddressEditEvent) = when (event) {
        is AddressEditViewModel.AddressEditEvent.SuccessUpdate -> onUpdateSuccess(event.address)
    }
}
