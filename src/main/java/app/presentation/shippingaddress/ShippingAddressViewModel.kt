/*
 * Passes every dependency it receives straight to ShippingAddressFormViewModel and adds one
 * checkout step to it. When the base class reports a saved address through emitSaved, the address
 * is first selected in the checkout view model. It is then handed to the base implementation.
 */
package app.presentation.shippingaddress

import account.user.CustomerListProvider
import app.address.ShippingAddressFormViewModel
import app.checkout2.CheckoutViewModel
import app.forms.FormStateHolder
import app.form2.FormConfigFetcher
import app.form2.FormErrorMapper
import app.form2.StoreLanguageProvider
import app.logging2.RemoteLogger
import app.market.config.ConfigCache
import app.user.address.ShippingAddressAdder
import app.user.address.ShippingAddressUpdater
import com.prirovan.core.data.CoreCustomerShippingAddress

/**
 * Only checkoutManager is kept as a property; all other constructor arguments go to the base class
 * alone.
 */
class ShippingAddressViewModel(
    addressId: Long?,
    getUserShippingAddressesUseCase: CustomerListProvider,
    marketCacheStore: ConfigCache,
    form: FormStateHolder,
    createShippingAddressUseCase: ShippingAddressAdder,
    updateShippingAddressUseCase: ShippingAddressUpdater,
    getFormConfigurationUseCase: FormConfigFetcher,
    getCountryPhonePrefixUseCase: StoreLanguageProvider,
    mapErrorUseCase: RemoteLogger,
    validationMessageFactory: FormErrorMapper,
    private val checkoutManager: CheckoutViewModel,
) : ShippingAddressFormViewModel(
    addressId = addressId,
    marketCacheStore = marketCacheStore,
    form = form,
    createShippingAddressUseCase = createShippingAddressUseCase,
    updateShippingAddressUseCase = updateShippingAddressUseCase,
    getFormConfigurationUseCase = getFormConfigurationUseCase,
    getUserShippingAddressesUseCase = getUserShippingAddressesUseCase,
    getCountryPhonePrefixUseCase = getCountryPhonePrefixUseCase,
    mapErrorUseCase = mapErrorUseCase,
    validationMessageFactory = validationMessageFactory
) {

    // Hands the saved address to checkout before the base class publishes it.
    override suspend fun emitSaved(address: CoreCustomerShippingAddress) {
        // If this call throws, super.emitSaved is never reached, so the base class does not get
        // the saved address.
        checkoutManager.selectShippingAddress(address, isUserAction = true)
        super.emitSaved(address)
    }
}
