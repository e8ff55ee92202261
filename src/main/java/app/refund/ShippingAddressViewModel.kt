/*
 * Stores the chosen shipping address id in inherited state, then looks that address up from the
 * customer list provider and emits one navigation event on a shared flow: missing region data,
 * bank account form or return summary.
 */
package app.refund

import androidx.lifecycle.viewModelScope
import app.market.config.ConfigCache
import app.presentation.shippingaddress.ShippingAddressesViewModel
import app.presentation.utils.requiresRegionData
import account.user.CustomerListProvider
import com.prirovan.core.data.CoreCustomerShippingAddress
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ShippingAddressViewModel(
    selectedAddressId: Long?,
    private val getUserShippingAddressesUseCase: CustomerListProvider,
    private val marketCacheStore: ConfigCache,
) : ShippingAddressesViewModel(selectedAddressId, getUserShippingAddressesUseCase) {

    sealed class NavigationEvent {
        data class NavToBankAccountForm(val shippingAddress: CoreCustomerShippingAddress) : NavigationEvent()
        data class NavToReturnSummary(val shippingAddress: CoreCustomerShippingAddress) : NavigationEvent()
        data object MissingRoRegionData : NavigationEvent()
    }

    /**
     * Without replay or buffer, events emitted while nothing is collecting are dropped.
     */
    private val mutableEvents = MutableSharedFlow<NavigationEvent>()
    val events: SharedFlow<NavigationEvent> = mutableEvents.asSharedFlow()

    fun onAddressSelected(addressId: Long?, isBankFormRequired: Boolean, accountNumber: String?) {
        mutableState.update { it.copy(selectedAddressId = addressId) }
        viewModelScope.launch {
            // Nothing is emitted when the list is null or holds no address with this id, though
            // the selected id has already been stored.
            getUserShippingAddressesUseCase.getItems()?.find { it.addressId == addressId }?.let { address ->
                if (address.needsRegionData()) {
                    mutableEvents.emit(NavigationEvent.MissingRoRegionData)
                } else {
                    // Region data is checked first; after that, a required bank form with a null
                    // or blank account number leads to the form, and anything else leads to the
                    // summary.
                    if (isBankFormRequired && accountNumber.isNullOrBlank()) {
                        mutableEvents.emit(NavigationEvent.NavToBankAccountForm(address))
                    } else {
                        mutableEvents.emit(NavigationEvent.NavToReturnSummary(address))
                    }
                }
            }
        }
    }

    /**
     * Проверяет, не хватает ли адресу данных региона, которые требуются для текущего магазина.
     */
    private fun CoreCustomerShippingAddress.needsRegionData(): Boolean {
        // An address with regionId set but regionName null still counts as missing region data.
        return marketCacheStore.defaultStoreId.requiresRegionData()
                && (regionId == null || regionName == null)
    }
}
