/*
 * Keeps the address picker's state, the selected address id and the customer's shipping addresses,
 * in one StateFlow. The list is read from the provider once at construction and again on each
 * loadAddresses call. A null result from the provider is stored as an empty list. Because the
 * class is open and mutableState is protected, subclasses can write the state directly.
 */
package app.presentation.shippingaddress

import androidx.lifecycle.ViewModel
import com.prirovan.core.data.CoreCustomerShippingAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import account.user.CustomerListProvider

open class ShippingAddressesViewModel(
    initialSelectedAddressId: Long?,
    private val getUserShippingAddressesUseCase: CustomerListProvider
) : ViewModel() {

    //region State
    protected val mutableState = MutableStateFlow(
        CheckoutShippingAddressesState(
            selectedAddressId = initialSelectedAddressId,
            addresses = getUserShippingAddressesUseCase.getItems() ?: emptyList()
        )
    )

    /**
     * Read-only view for observers; all writes go through mutableState.
     */
    val state = mutableState.asStateFlow()
    //endregion

    //region Actions
    fun selectAddress(addressId: Long?) {
        // Null clears the selection. The id is not checked against the addresses list.
        mutableState.update { it.copy(selectedAddressId = addressId) }
    }

    fun loadAddresses() {
        mutableState.update {
            // Only the list is replaced, so a selected id whose address is no longer returned
            // stays set.
            it.copy(addresses = getUserShippingAddressesUseCase.getItems() ?: emptyList())
        }
    }
    //endregion

    //region Data
    data class CheckoutShippingAddressesState(
        val selectedAddressId: Long? = null,
        val addresses: List<CoreCustomerShippingAddress> = emptyList()
    )
    //endregion
}
