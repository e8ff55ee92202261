/*
 * Holds the address form for the edit screen and turns a successful save into a one-off event. The
 * constructor seeds the form from the given address, updateShippingAddress hands the form a
 * callback, and that callback emits SuccessUpdate on events for the screen to consume.
 */
package app.address.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirovan.app.data.CustomerShippingShortAddress
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AddressEditViewModel(
    address: CustomerShippingShortAddress?,
    val form: ShippingShortAddressViewModel,
) : ViewModel() {

    /**
     * Kotlin runs init blocks and property initializers in source order, so this block runs before
     * mutableEvents exists and may touch only form. A null address leaves the form as it was
     * injected.
     */
    init {
        address?.let { form.setAddress(it) }
    }

    private val mutableEvents = MutableSharedFlow<AddressEditEvent>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Callback passed to the form's submitIfValid. emit suspends, so it runs inside viewModelScope
     * and is cancelled if the ViewModel is cleared.
     */
    private fun updateShippingAddress(address: CustomerShippingShortAddress) {
        viewModelScope.launch {
            mutableEvents.emit(AddressEditEvent.SuccessUpdate(address = address))
        }
    }

    fun updateShippingAddress() {
        form.submitIfValid(::updateShippingAddress)
    }

    sealed class AddressEditEvent {
        data class SuccessUpdate(val address: CustomerShippingShortAddress) : AddressEditEvent()
    }
}
