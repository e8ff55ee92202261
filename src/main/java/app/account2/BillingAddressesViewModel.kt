/*
 * Loads the customer's billing addresses on request and reports only whether any exist, as a
 * one-shot event on a shared flow that the UI collects; each loadAddresses call launches its own
 * coroutine in the view model's scope.
 */
package app.account2

import account.user.CustomerAddressesProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BillingAddressesViewModel(
    private val getUserBillingAddressesUseCase: CustomerAddressesProvider,
) : ViewModel() {
    /**
     * Has no replay, so an event emitted while nothing is collecting is not kept for later
     * collectors.
     */
    private val mutableEvents = MutableSharedFlow<BillingAddressesEvent>()
    val events = mutableEvents.asSharedFlow()

    fun loadAddresses() {
        viewModelScope.launch {
            // A null result emits nothing; an empty list emits NoAddresses and a non-empty list
            // emits HasAddresses.
            getUserBillingAddressesUseCase.getAddresses()?.let {
                if (it.isEmpty()) {
                    mutableEvents.emit(BillingAddressesEvent.NoAddresses)
                } else {
                    mutableEvents.emit(BillingAddressesEvent.HasAddresses)
                }
            }
        }
    }

    sealed class BillingAddressesEvent {
        object NoAddresses : BillingAddressesEvent()
        object HasAddresses : BillingAddressesEvent()
    }
}
